// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;

/**
 * Reports that a screen could not offer what was asked of it, by its numeric reason.
 */
public final class d {

    private d() {
    }

    public static void a(Activity activity, int reason) {
        PLog.a.a(activity, "not shown, reason " + reason);
    }
}
