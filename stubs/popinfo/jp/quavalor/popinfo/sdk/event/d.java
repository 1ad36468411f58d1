// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.event;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;

/**
 * In-app messages. They come from the vendor's server, which is not rebuilt, so none is ever
 * received; display counts are still kept per condition.
 */
public final class d {

    private d() {
    }

    /**
     * Adds one to the display count of the condition.
     */
    public static void d(Context context, String conditionId) {
        SharedPreferences prefs = context.getSharedPreferences("popinfo_inapp", Context.MODE_PRIVATE);
        String key = "count_" + conditionId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /**
     * The message carries nothing to show here, so nothing is shown.
     *
     * @return false: not shown
     */
    public static boolean b(Context context, PopinfoInappMessage message) {
        return false;
    }
}
