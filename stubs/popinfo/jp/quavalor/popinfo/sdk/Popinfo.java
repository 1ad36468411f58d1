// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk;

import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBasePopup;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.g;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.event.f;
import jp.quavalor.popinfo.sdk.manager.d;
import jp.quavalor.popinfo.sdk.manager.j;
import jp.quavalor.popinfo.sdk.manager.k;
import jp.quavalor.popinfo.sdk.manager.l;

/**
 * The push SDK's entry points. The vendor's server is not rebuilt: everything is done on the
 * device. A push is an FCM data message with these keys, all strings:
 * <ul>
 * <li>{@code id} (a number; required, or the push is not popinfo's), {@code title} (the push text),
 * {@code content}, {@code content_type} ("text/plain" or "text/html"), {@code url}, {@code icon}
 * (URL or file path), {@code segment}, {@code breaking} ("true" or not);</li>
 * <li>for the popup: {@code has_detail} ("true" opens the message view) and {@code link_url}.</li>
 * </ul>
 */
public final class Popinfo {

    private static final String POPINFO_ID = "popinfo_id";
    private static final String USER_ID = "user_id";
    private static final String TOKEN = "fcm_token";

    private Popinfo() {
    }

    private static SharedPreferences ids(Context context) {
        return context.getSharedPreferences("popinfo_ids", Context.MODE_PRIVATE);
    }

    private static synchronized String id(Context context, String key) {
        SharedPreferences prefs = ids(context);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    /**
     * Creates the ids and the database once; later calls change nothing.
     */
    public static void init(Context context) {
        id(context, POPINFO_ID);
        id(context, USER_ID);
        l.database(context);
    }

    /**
     * Starts a session: the same as init, and null is ignored.
     */
    public static void start(Context context) {
        if (context != null) {
            init(context);
        }
    }

    /**
     * Keeps the FCM token; null forgets it.
     */
    public static void setToken(Context context, String token) {
        ids(context).edit().putString(TOKEN, token).apply();
    }

    /**
     * The terminal id, created once and kept.
     */
    public static String getPopinfoId(Context context) {
        return id(context, POPINFO_ID);
    }

    /**
     * The user id, created once and kept.
     */
    public static String getUserId(Context context) {
        return id(context, USER_ID);
    }

    /**
     * Records an event with its items, unless event tracking is switched off
     * (PopinfoSettingUtils.isEventTrackingEnabled).
     */
    public static void trackEvent(Context context, String eventName, List<PopinfoEventItem> items) {
        if (g.a(context, "POPINFO_USES_EVENT_TRACKING_METHOD") && !j.d(context)) {
            return;
        }
        JSONObject json = new JSONObject();
        for (PopinfoEventItem item : items) {
            try {
                json.put(item.key, item.value);
            } catch (org.json.JSONException e) {
                PLog.d("event item dropped: " + item.key);
            }
        }
        f.record(context, eventName, -1, json.toString());
    }

    /**
     * Stores a pushed message unread, then, while push is on, posts its notification and shows
     * the app's popup (on the lock screen only when that setting is on).
     *
     * @return false when the push is not a popinfo message
     */
    public static boolean fcmMessageHandler(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        long id;
        try {
            id = Long.parseLong(data.get("id"));
        } catch (NumberFormatException e) {
            return false;
        }
        ContentValues message = new ContentValues();
        message.put(l.ID, id);
        message.put(l.TITLE, data.get("title"));
        message.put(l.CONTENT, data.get("content"));
        message.put(l.CONTENT_TYPE, data.get("content_type"));
        message.put(l.URL, data.get("url"));
        message.put(l.ICON, data.get("icon"));
        message.put(l.SEGMENT, data.get("segment"));
        message.put(l.BREAKING, Boolean.parseBoolean(data.get("breaking")) ? 1 : 0);
        message.put(l.RECEIVED_AT, System.currentTimeMillis());
        if (!l.insert(context, message)) {
            return true;
        }
        if (!j.h(context)) {
            return true;
        }
        d.notify(context, id, data.get("title"));
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean locked = keyguard != null && keyguard.isKeyguardLocked();
        Class<?> popup = k.declared(context, PopinfoBasePopup.class);
        if (j.g(context) && popup != null && (!locked || j.i(context))) {
            Intent intent = new Intent(context, popup).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            intent.putExtra(k.EXTRA_MESSAGE_ID, id);
            context.startActivity(intent);
        }
        return true;
    }
}
