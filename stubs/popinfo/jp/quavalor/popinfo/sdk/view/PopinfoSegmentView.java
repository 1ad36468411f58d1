// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.R;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Option;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;

/**
 * A row of the segment list (popinfo_user_segment_item): the segment's name and its chosen
 * options; tapping it hands the segment to the listener.
 */
public class PopinfoSegmentView extends LinearLayout {

    public interface OnValueClickListener {
        void onValueClick(Segment segment);
    }

    private OnValueClickListener onValueClickListener;
    private Segment segment;

    public PopinfoSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onValueClickListener != null && segment != null) {
                onValueClickListener.onValueClick(segment);
            }
        });
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        onValueClickListener = listener;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
        List<String> chosen = new ArrayList<>();
        for (Option option : segment.options) {
            if (option.isSet) {
                chosen.add(option.name);
            }
        }
        ((TextView) findViewById(R.id.popinfo_user_segment_item_name)).setText(segment.name);
        ((TextView) findViewById(R.id.popinfo_user_segment_item_value))
                .setText(TextUtils.join(", ", chosen));
    }
}
