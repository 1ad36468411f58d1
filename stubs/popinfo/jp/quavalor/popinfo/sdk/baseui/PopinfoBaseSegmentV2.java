// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Option;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;
import jp.quavalor.popinfo.sdk.manager.k;

/**
 * The segment list screen. After onCreate the segments are loaded and handed to onLoadSegments
 * (on the main thread; empty when they can't be read); sending stores every segment's chosen
 * options and reports through onPostSend.
 */
public abstract class PopinfoBaseSegmentV2 extends Activity {

    private final List<Segment> segments = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main.post(() -> {
            PopinfoSegmentModel model = k.a((Context) this);
            segments.clear();
            if (model != null) {
                segments.addAll(model.segments);
            }
            onLoadSegments(model);
        });
    }

    /**
     * The loaded segments; the list itself may be changed.
     */
    public List<Segment> getSegments() {
        return segments;
    }

    /**
     * Stores the options set in each segment as its values.
     */
    public void onClickSend() {
        HashMap<String, String[]> segmentData = new HashMap<>();
        for (Segment segment : segments) {
            List<String> values = new ArrayList<>();
            for (Option option : segment.options) {
                if (option.isSet) {
                    values.add(String.valueOf(option.valueId));
                }
            }
            segmentData.put(String.valueOf(segment.keyId), values.toArray(new String[0]));
        }
        boolean stored = k.a(this, segmentData);
        main.post(() -> onPostSend(stored));
    }

    public void onClickCancel() {
        onPostCancel();
    }

    protected abstract void onLoadSegments(PopinfoSegmentModel model);

    protected abstract void onPostSend(boolean isSucceeded);

    protected abstract void onPostCancel();
}
