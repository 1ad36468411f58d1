// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.quavalor.popinfo.sdk.manager.k;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegment;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegmentV2;

/**
 * Images and screen checks.
 */
public final class m {

    private m() {
    }

    /**
     * Loads an icon (a URL or a file path) into the view through Glide; null or empty keeps the
     * view's own image.
     */
    public static void a(Context context, ImageView imageView, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Glide.with(context).load(imagePath).into(imageView);
    }

    /**
     * @return true when the app declares a segment settings screen
     */
    public static boolean j(Activity activity) {
        return k.declared(activity, PopinfoBaseSegmentV2.class) != null
                || k.declared(activity, PopinfoBaseSegment.class) != null;
    }
}
