// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Bluetooth beacon scan interval. The stand-in scans for no beacons; it keeps the setting.
 */
public final class b {

    private static final String INTERVAL = "ble_scan_interval_ms";

    private b() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("popinfo_settings", Context.MODE_PRIVATE);
    }

    /**
     * @return the interval in milliseconds
     */
    public static long a(Context context) {
        return prefs(context).getLong(INTERVAL, 0L);
    }

    /**
     * @param seconds the interval in seconds; a negative one is not kept
     */
    public static boolean b(Context context, int seconds) {
        if (seconds < 0) {
            return false;
        }
        prefs(context).edit().putLong(INTERVAL, seconds * 1000L).apply();
        return true;
    }
}
