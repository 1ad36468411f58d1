// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

/**
 * The message store: received messages in SQLite (popinfo.db), with their read and visible flags.
 * The same database holds the event records (event.f) and the segment values (manager.k).
 * Message changes are announced on {@link #MESSAGES_URI}, which open lists observe.
 */
public final class l {

    public static final Uri MESSAGES_URI = Uri.parse("content://jp.quavalor.popinfo.sdk/messages");

    public static final String TABLE = "messages";
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String CONTENT_TYPE = "content_type";
    public static final String URL = "url";
    public static final String ICON = "icon";
    public static final String SEGMENT = "segment";
    public static final String BREAKING = "breaking";
    public static final String READ = "read";
    public static final String VISIBLE = "visible";
    public static final String RECEIVED_AT = "received_at";

    private static final String ORDER = RECEIVED_AT + " DESC, " + ID + " DESC";

    private static Helper helper;
    private static Context helperContext;

    private l() {
    }

    /**
     * The SDK database, opened once per application.
     */
    public static synchronized SQLiteDatabase database(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helperContext != app) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(app);
            helperContext = app;
        }
        return helper.getWritableDatabase();
    }

    /**
     * Stores a received message unread; a message id already stored is kept as it is.
     *
     * @return true when the message was new
     */
    public static boolean insert(Context context, ContentValues message) {
        long row = database(context).insertWithOnConflict(TABLE, null, message,
                SQLiteDatabase.CONFLICT_IGNORE);
        if (row == -1) {
            return false;
        }
        changed(context);
        return true;
    }

    public static Cursor a(Context context, boolean visibleOnly) {
        return a(context, null, false, visibleOnly);
    }

    /**
     * @param segmentIds  null for every message; otherwise only messages for these segments (a null
     *                    entry stands for messages sent without a segment)
     * @param breaking    true for breaking messages only
     * @param visibleOnly true to leave out messages whose visible flag is off
     */
    public static Cursor a(Context context, String[] segmentIds, boolean breaking,
                           boolean visibleOnly) {
        StringBuilder where = new StringBuilder("1=1");
        List<String> args = new ArrayList<>();
        if (segmentIds != null) {
            where.append(" AND (0=1");
            for (String segmentId : segmentIds) {
                if (segmentId == null) {
                    where.append(" OR ").append(SEGMENT).append(" IS NULL");
                } else {
                    where.append(" OR ").append(SEGMENT).append(" = ?");
                    args.add(segmentId);
                }
            }
            where.append(")");
        }
        if (breaking) {
            where.append(" AND ").append(BREAKING).append(" = 1");
        }
        if (visibleOnly) {
            where.append(" AND ").append(VISIBLE).append(" = 1");
        }
        return database(context).query(TABLE, null, where.toString(),
                args.toArray(new String[0]), null, null, ORDER);
    }

    public static List<PopinfoMessage> b(Context context, boolean visibleOnly) {
        return toList(a(context, null, false, visibleOnly));
    }

    public static List<PopinfoMessage> a(Context context, String[] segmentIds, boolean visibleOnly) {
        return toList(a(context, segmentIds, false, visibleOnly));
    }

    /**
     * @return the message with this id, or null
     */
    public static PopinfoMessage b(Context context, long messageId) {
        List<PopinfoMessage> list = toList(database(context).query(TABLE, null, ID + " = ?",
                new String[]{String.valueOf(messageId)}, null, null, null));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the number of unread visible messages
     */
    public static int a(Context context) {
        try (Cursor cursor = database(context).rawQuery("SELECT COUNT(*) FROM " + TABLE
                + " WHERE " + READ + " = 0 AND " + VISIBLE + " = 1", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Marks a message read.
     *
     * @return false when no message has this id
     */
    public static boolean d(Context context, long messageId) {
        ContentValues values = new ContentValues();
        values.put(READ, 1);
        boolean updated = database(context).update(TABLE, values, ID + " = ?",
                new String[]{String.valueOf(messageId)}) > 0;
        if (updated) {
            changed(context);
        }
        return updated;
    }

    /**
     * Sets the visible flag of each row of a message cursor, matched by position.
     *
     * @return false when the flags don't match the rows or the update fails
     */
    public static boolean a(Context context, Cursor cursor, boolean[] visibleFlags) {
        if (cursor.getCount() != visibleFlags.length) {
            return false;
        }
        SQLiteDatabase db = database(context);
        int position = cursor.getPosition();
        int idColumn = cursor.getColumnIndexOrThrow(ID);
        db.beginTransaction();
        try {
            for (int i = 0; i < visibleFlags.length; i++) {
                cursor.moveToPosition(i);
                ContentValues values = new ContentValues();
                values.put(VISIBLE, visibleFlags[i] ? 1 : 0);
                db.update(TABLE, values, ID + " = ?",
                        new String[]{String.valueOf(cursor.getLong(idColumn))});
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            return false;
        } finally {
            db.endTransaction();
            cursor.moveToPosition(position);
        }
        changed(context);
        return true;
    }

    private static void changed(Context context) {
        context.getContentResolver().notifyChange(MESSAGES_URI, null);
    }

    private static List<PopinfoMessage> toList(Cursor cursor) {
        List<PopinfoMessage> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                PopinfoMessage message = new PopinfoMessage();
                message.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                message.title = cursor.getString(cursor.getColumnIndexOrThrow(TITLE));
                message.content = cursor.getString(cursor.getColumnIndexOrThrow(CONTENT));
                message.contentType = cursor.getString(cursor.getColumnIndexOrThrow(CONTENT_TYPE));
                message.url = cursor.getString(cursor.getColumnIndexOrThrow(URL));
                list.add(message);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "popinfo.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY, "
                    + TITLE + " TEXT, " + CONTENT + " TEXT, " + CONTENT_TYPE + " TEXT, "
                    + URL + " TEXT, " + ICON + " TEXT, " + SEGMENT + " TEXT, "
                    + BREAKING + " INTEGER NOT NULL DEFAULT 0, "
                    + READ + " INTEGER NOT NULL DEFAULT 0, "
                    + VISIBLE + " INTEGER NOT NULL DEFAULT 1, "
                    + RECEIVED_AT + " INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "name TEXT NOT NULL, message_id INTEGER, items TEXT, "
                    + "created_at INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE segments (key_id TEXT NOT NULL, value TEXT NOT NULL, "
                    + "PRIMARY KEY (key_id, value))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
