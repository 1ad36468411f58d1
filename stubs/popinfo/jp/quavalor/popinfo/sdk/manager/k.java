// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseMessageView;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegment;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegmentV2;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSettings;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Option;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;
import jp.quavalor.popinfo.sdk.event.f;
import jp.quavalor.popinfo.sdk.exception.InvalidArgumentException;

/**
 * The SDK screens, started from the app's own subclasses of the SDK base screens as its manifest
 * declares them (the app's own class before the SDK's), and the segments: definitions from
 * assets/popinfo_segments.json, values kept in the segments table of the SDK database.
 */
public final class k {

    /** Intent extra: the id of the message a screen shows. */
    public static final String EXTRA_MESSAGE_ID = "jp.quavalor.popinfo.sdk.MESSAGE_ID";

    private static final String SEGMENTS_FILE = "popinfo_segments.json";

    private k() {
    }

    /**
     * The declared activity that extends {@code base}: the app's own one when there is one.
     *
     * @return null when none is declared
     */
    public static Class<?> declared(Context context, Class<?> base) {
        Class<?> found = null;
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES)
                    .activities;
            if (activities == null) {
                return null;
            }
            for (ActivityInfo info : activities) {
                Class<?> type;
                try {
                    type = Class.forName(info.name, false, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (base.isAssignableFrom(type)) {
                    if (!info.name.startsWith("jp.quavalor.popinfo.sdk.")) {
                        return type;
                    }
                    found = type;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            PLog.d("package not found: " + e.getMessage());
        }
        return found;
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            PLog.d("screen not declared: " + intent);
            return false;
        }
    }

    private static boolean start(Context context, Class<?> screen) {
        return screen != null && start(context, new Intent(context, screen));
    }

    public static void b(Context context) {
        start(context, declared(context, PopinfoBaseList.class));
    }

    public static void a(Context context, Class<?> listClass) {
        start(context, listClass);
    }

    /**
     * Starts the segment settings: the list of segments, or else the segment form.
     */
    public static boolean d(Context context) {
        Class<?> screen = declared(context, PopinfoBaseSegmentV2.class);
        if (screen == null) {
            screen = declared(context, PopinfoBaseSegment.class);
        }
        return start(context, screen);
    }

    public static boolean c(Context context, Class<?> segmentSettingsClass) {
        return start(context, segmentSettingsClass);
    }

    public static void c(Context context) {
        start(context, declared(context, PopinfoBaseSettings.class));
    }

    public static void b(Context context, Class<?> settingsClass) {
        start(context, settingsClass);
    }

    /**
     * Leaves a popinfo screen for the app's launch activity.
     */
    public static void a(Activity activity) {
        Intent launch = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            activity.startActivity(launch);
        }
        activity.finish();
    }

    /**
     * Opens a message's URL outside the app and records the open.
     *
     * @throws InvalidArgumentException for an empty URL, one without a scheme, or one nothing opens
     */
    public static void b(Context context, String url, long messageId)
            throws InvalidArgumentException {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            throw new InvalidArgumentException("invalid url: " + url);
        }
        if (!start(context, new Intent(Intent.ACTION_VIEW, uri))) {
            throw new InvalidArgumentException("no activity opens: " + url);
        }
        f.record(context, f.URL_OPEN, messageId, "{\"url\":" + JSONObject.quote(url) + "}");
    }

    public static void a(Context context, PopinfoMessage message) {
        a(context, message.id);
    }

    public static void a(Context context, PopinfoMessage message, Class<?> messageClass) {
        a(context, message.id, messageClass);
    }

    /**
     * The intent that shows a message in the app's message view, or null when none is declared.
     */
    public static Intent messageViewIntent(Context context, long messageId) {
        Class<?> screen = declared(context, PopinfoBaseMessageView.class);
        return screen == null ? null
                : new Intent(context, screen).putExtra(EXTRA_MESSAGE_ID, messageId);
    }

    public static void a(Context context, long messageId) {
        Intent intent = messageViewIntent(context, messageId);
        if (intent != null) {
            start(context, intent);
        }
    }

    public static void a(Context context, long messageId, Class<?> messageClass) {
        start(context, new Intent(context, messageClass).putExtra(EXTRA_MESSAGE_ID, messageId));
    }

    /**
     * The stored segment values, one map ("key_id", "value") each.
     *
     * @param all false for the keys the segment definitions name only
     * @return null when the definitions can't be read
     */
    public static ArrayList<HashMap<String, String>> a(Context context, boolean all) {
        PopinfoSegmentModel model = a(context);
        if (model == null) {
            return null;
        }
        Set<String> defined = new HashSet<>();
        for (Segment segment : model.segments) {
            defined.add(String.valueOf(segment.keyId));
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : values(context).entrySet()) {
            if (!all && !defined.contains(entry.getKey())) {
                continue;
            }
            for (String value : entry.getValue()) {
                HashMap<String, String> item = new HashMap<>();
                item.put("key_id", entry.getKey());
                item.put("value", value);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Replaces the stored values of each key given.
     *
     * @return false when storing fails
     */
    public static boolean a(Context context, HashMap<String, String[]> segmentData) {
        SQLiteDatabase db = l.database(context);
        db.beginTransaction();
        try {
            for (Map.Entry<String, String[]> entry : segmentData.entrySet()) {
                db.delete("segments", "key_id = ?", new String[]{entry.getKey()});
                for (String value : entry.getValue()) {
                    ContentValues values = new ContentValues();
                    values.put("key_id", entry.getKey());
                    values.put("value", value);
                    db.insertWithOnConflict("segments", null, values,
                            SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            PLog.d("segments not stored: " + e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public static boolean a(Context context, String keyId, String[] values) {
        HashMap<String, String[]> segmentData = new HashMap<>();
        segmentData.put(keyId, values);
        return a(context, segmentData);
    }

    /**
     * The segment definitions, each option set when the stored values hold it.
     *
     * @return null when the definitions can't be read
     */
    public static PopinfoSegmentModel a(Context context) {
        Map<String, List<String>> stored = values(context);
        try (InputStream in = context.getAssets().open(SEGMENTS_FILE)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                text.write(chunk, 0, n);
            }
            JSONArray definitions = new JSONObject(text.toString(StandardCharsets.UTF_8.name()))
                    .getJSONArray("segments");
            List<Segment> segments = new ArrayList<>();
            for (int i = 0; i < definitions.length(); i++) {
                JSONObject definition = definitions.getJSONObject(i);
                Segment segment = new Segment(definition.getInt("key_id"),
                        definition.getString("name"), definition.optBoolean("multiple"));
                List<String> set = stored.get(String.valueOf(segment.keyId));
                JSONArray options = definition.getJSONArray("options");
                for (int n = 0; n < options.length(); n++) {
                    JSONObject option = options.getJSONObject(n);
                    int valueId = option.getInt("value_id");
                    segment.options.add(new Option(valueId, option.getString("name"),
                            set != null && set.contains(String.valueOf(valueId))));
                }
                segments.add(segment);
            }
            return new PopinfoSegmentModel(segments);
        } catch (IOException | JSONException e) {
            PLog.d("segment definitions not read: " + e);
            return null;
        }
    }

    private static Map<String, List<String>> values(Context context) {
        Map<String, List<String>> values = new HashMap<>();
        try (Cursor cursor = l.database(context).query("segments", new String[]{"key_id", "value"},
                null, null, null, null, "key_id, value")) {
            while (cursor.moveToNext()) {
                List<String> list = values.get(cursor.getString(0));
                if (list == null) {
                    list = new ArrayList<>();
                    values.put(cursor.getString(0), list);
                }
                list.add(cursor.getString(1));
            }
        }
        return values;
    }}
