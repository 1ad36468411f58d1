// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;

/**
 * Whether a screen is already going away and can no longer show anything.
 */
public final class l {

    private l() {
    }

    public static boolean a(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
