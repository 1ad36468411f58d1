// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

/**
 * The SDK settings, kept in SharedPreferences ("popinfo_settings") with their defaults.
 * Location mode is a comma-separated list of "gps", "mobile" and "network".
 */
public final class j {

    private static final String PUSH = "push_enabled";
    private static final String POPUP = "popup_enabled";
    private static final String LOCK_SCREEN = "show_on_lockscreen_enabled";
    private static final String SOUND = "sound_enabled";
    private static final String VIBRATION = "vibration_enabled";
    private static final String HEADS_UP = "heads_up_persistence_enabled";
    private static final String LOCATION = "location_enabled";
    private static final String LOCATION_MODE = "location_mode";
    private static final String INFO_INTERVAL = "get_info_interval";
    private static final String EVENT_TRACKING = "event_tracking_enabled";

    private j() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("popinfo_settings", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static void answer(PopinfoAsyncCallback<Boolean> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(true));
    }

    public static boolean h(Context context) {
        return prefs(context).getBoolean(PUSH, true);
    }

    public static void b(Context context, boolean enabled, PopinfoAsyncCallback<Boolean> callback) {
        put(context, PUSH, enabled);
        answer(callback);
    }

    public static boolean g(Context context) {
        return prefs(context).getBoolean(POPUP, true);
    }

    public static void c(Context context, boolean enabled) {
        put(context, POPUP, enabled);
    }

    public static boolean i(Context context) {
        return prefs(context).getBoolean(LOCK_SCREEN, false);
    }

    public static void d(Context context, boolean enabled) {
        put(context, LOCK_SCREEN, enabled);
    }

    public static boolean j(Context context) {
        return prefs(context).getBoolean(SOUND, true);
    }

    public static void e(Context context, boolean enabled) {
        put(context, SOUND, enabled);
    }

    public static boolean k(Context context) {
        return prefs(context).getBoolean(VIBRATION, true);
    }

    public static void f(Context context, boolean enabled) {
        put(context, VIBRATION, enabled);
    }

    public static boolean e(Context context) {
        return prefs(context).getBoolean(HEADS_UP, false);
    }

    public static void b(Context context, boolean enabled) {
        put(context, HEADS_UP, enabled);
    }

    public static boolean f(Context context) {
        return prefs(context).getBoolean(LOCATION, false);
    }

    public static void a(Context context, boolean enabled, PopinfoAsyncCallback<Boolean> callback) {
        put(context, LOCATION, enabled);
        answer(callback);
    }

    public static String b(Context context) {
        return prefs(context).getString(LOCATION_MODE, "gps,network");
    }

    public static void a(Context context, String mode, PopinfoAsyncCallback<Boolean> callback) {
        prefs(context).edit().putString(LOCATION_MODE, mode).apply();
        answer(callback);
    }

    public static void a(Context context, boolean gps, boolean mobile, boolean network,
                         PopinfoAsyncCallback<Boolean> callback) {
        StringBuilder mode = new StringBuilder();
        if (gps) {
            mode.append("gps");
        }
        if (mobile) {
            mode.append(mode.length() > 0 ? "," : "").append("mobile");
        }
        if (network) {
            mode.append(mode.length() > 0 ? "," : "").append("network");
        }
        a(context, mode.toString(), callback);
    }

    /**
     * @return false for a negative interval, which is not kept
     */
    public static boolean a(Context context, int msecInterval) {
        if (msecInterval < 0) {
            return false;
        }
        prefs(context).edit().putInt(INFO_INTERVAL, msecInterval).apply();
        return true;
    }

    public static int a(Context context) {
        return prefs(context).getInt(INFO_INTERVAL, 0);
    }

    public static boolean d(Context context) {
        return prefs(context).getBoolean(EVENT_TRACKING, true);
    }

    public static void a(Context context, boolean enabled) {
        put(context, EVENT_TRACKING, enabled);
    }

    /**
     * Opens the system settings of the SDK's notification channel.
     */
    public static void l(Context context) {
        d.channel(context);
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, d.CHANNEL_ID);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
