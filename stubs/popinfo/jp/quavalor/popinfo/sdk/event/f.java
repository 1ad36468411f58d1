// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.event;

import android.content.ContentValues;
import android.content.Context;

import jp.quavalor.popinfo.sdk.manager.l;

/**
 * The event record: push opens, URL opens and the app's tracked events, kept in the events table
 * of the SDK database (name, message id, items as JSON, time).
 */
public final class f {

    public static final String PUSH_OPEN = "push_open";
    public static final String URL_OPEN = "url_open";

    private f() {
    }

    /**
     * Records that the message was opened from its push.
     */
    public static void a(Context context, long messageId) {
        record(context, PUSH_OPEN, messageId, null);
    }

    /**
     * @param messageId the message the event belongs to, or a negative value for none
     * @param itemsJson the event's items as a JSON object, or null
     */
    public static void record(Context context, String name, long messageId, String itemsJson) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        if (messageId >= 0) {
            values.put("message_id", messageId);
        }
        values.put("items", itemsJson);
        values.put("created_at", System.currentTimeMillis());
        l.database(context).insert("events", null, values);
    }
}
