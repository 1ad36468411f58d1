// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Activity;
import android.content.Context;

import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel;

/**
 * Whether the segment dialog has anything to offer.
 */
public final class e {

    private e() {
    }

    /**
     * @return true when segments are defined
     */
    public static boolean e(Activity activity) {
        PopinfoSegmentModel model = k.a((Context) activity);
        return model != null && !model.segments.isEmpty();
    }
}
