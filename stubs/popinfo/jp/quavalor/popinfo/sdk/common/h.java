// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;

import jp.quavalor.popinfo.sdk.manager.k;

/**
 * Opens the segment settings for a screen that can show them.
 */
public final class h {

    public h() {
    }

    /**
     * @param kind what asked for the settings, for the log
     */
    public void a(Activity activity, int kind) {
        if (!k.d(activity)) {
            d.a(activity, kind);
        }
    }
}
