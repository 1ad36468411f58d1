// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.common;

import android.app.Activity;
import android.util.Log;

/**
 * The SDK's log, under the tag "Popinfo". Debug output is on when that tag is loggable at DEBUG
 * ({@code adb shell setprop log.tag.Popinfo DEBUG}).
 */
public final class PLog {

    private static final String TAG = "Popinfo";

    private PLog() {
    }

    public static boolean isDebugSdk() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    /**
     * Logs for a screen.
     */
    public static final class a {

        private a() {
        }

        public static void a(Activity activity, String message) {
            Log.i(TAG, activity.getClass().getSimpleName() + ": " + message);
        }
    }
}
