package jp.quavalor.popinfo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.quavalor.popinfo.sdk.common.m;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel;
import jp.quavalor.popinfo.sdk.device.c;
import jp.quavalor.popinfo.sdk.event.d;
import jp.quavalor.popinfo.sdk.event.f;
import jp.quavalor.popinfo.sdk.manager.k;
import jp.quavalor.popinfo.sdk.manager.l;

/**
 * popinfo受信情報を取得するクラス
 * <br>SDKが提供するpopinfo受信情報の取得の基本処理を実装している
 */
public final class PopinfoUtils {

    /**
     * インスタンス
     */
    private PopinfoUtils() {
        // This is the constructor for a utility class.
    }

    /**
     * Popinfo メッセージCursor取得
     * <p>
     * 受信したPush通知の内容をCursorの形で返します。
     *
     * @param context 					コンテキスト
     * @return Popinfo メッセージのCursor
     */
    public static Cursor getPopinfoMessageCursor(@NonNull Context context) {
        // Every Cursor overload passes true as the last flag. The overloads without breaking pass
        // false for it.
        return l.a(context, true);
    }

    /**
     * Popinfo メッセージCursor取得
     * <p>
     * 受信したPush通知の内容をCursorの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentId					セグメントID
     * @return Popinfo メッセージのCursor
     */
    public static Cursor getPopinfoMessageCursor(@NonNull Context context,
                                                 @Nullable String segmentId) {
        // A single id is wrapped in a one-element array, so a null id becomes {null}. The String[]
        // overloads pass a null array through unchanged.
        return l.a(context, new String[]{segmentId}, false, true);
    }

    /**
     * Popinfo メッセージCursor取得
     * <p>
     * 受信したPush通知の内容をCursorの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentIds				セグメントID(複数指定)
     * @return Popinfo メッセージのCursor
     */
    public static Cursor getPopinfoMessageCursor(@NonNull Context context,
                                                 @Nullable String[] segmentIds) {
        return l.a(context, segmentIds, false, true);
    }

    /**
     * Popinfo メッセージCursor取得
     * <p>
     * 受信したPush通知の内容をCursorの形で返します。
     *
     * @param context 					コンテキスト
     * @param breaking					絞り込みの指定
     * @return Popinfo メッセージのCursor
     */
    public static Cursor getPopinfoMessageCursor(@NonNull Context context, boolean breaking) {
        // A null segment array is passed here, with breaking as the only filter.
        return l.a(context, null, breaking, true);
    }

    /**
     * Popinfo メッセージCursor取得
     * <p>
     * 受信したPush通知の内容をCursorの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentId					セグメントID
     * @param breaking					絞り込みの指定
     * @return Popinfo メッセージのCursor
     */
    public static Cursor getPopinfoMessageCursor(@NonNull Context context,
                                                 @Nullable String segmentId, boolean breaking) {
        return l.a(context, new String[]{segmentId}, breaking, true);
    }

    /**
     * Popinfo メッセージCursor取得
     * <p>
     * 受信したPush通知の内容をCursorの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentIds				セグメントID(複数指定)
     * @param breaking					絞り込みの指定
     * @return Popinfo メッセージのCursor
     */
    public static Cursor getPopinfoMessageCursor(@NonNull Context context,
                                                 @Nullable String[] segmentIds, boolean breaking) {
        return l.a(context, segmentIds, breaking, true);
    }

    /**
     * Popinfo メッセージリスト取得
     * <p>
     * 受信したPush通知の内容をListの形で返します。
     *
     * @param context 					コンテキスト
     * @return Popinfo メッセージのList
     */
    public static List<PopinfoMessage> getPopinfoMessages(@NonNull Context context) {
        // getPopinfoMessages passes true as the last flag, while getPopinfoAllMessages passes
        // false. That flag is the only difference between them.
        return l.b(context, true);
    }

    /**
     * Popinfo メッセージリスト取得
     * <p>
     * 受信したPush通知の内容をListの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentId					セグメントID
     * @return Popinfo メッセージのList
     */
    public static List<PopinfoMessage> getPopinfoMessages(@NonNull Context context,
                                                          @Nullable String segmentId) {
        // A null segmentId becomes a one-element array holding null, not a null array.
        return l.a(context, new String[]{segmentId}, true);
    }

    /**
     * Popinfo メッセージリスト取得
     * <p>
     * 受信したPush通知の内容をListの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentIds				セグメントID(複数指定)
     * @return Popinfo メッセージのList
     */
    public static List<PopinfoMessage> getPopinfoMessages(@NonNull Context context,
                                                          @Nullable String[] segmentIds) {
        return l.a(context, segmentIds, true);
    }

    /**
     * Popinfo メッセージリスト取得
     * <p>
     * 受信したPush通知の内容をListの形で返します。
     *
     * @param context 					コンテキスト
     * @return Popinfo メッセージのList
     */
    public static List<PopinfoMessage> getPopinfoAllMessages(@NonNull Context context) {
        // This call differs from getPopinfoMessages(Context) only by passing false.
        return l.b(context, false);
    }

    /**
     * Popinfo メッセージリスト取得
     * <p>
     * 受信したPush通知の内容をListの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentId					セグメントID
     * @return Popinfo メッセージのList
     */
    public static List<PopinfoMessage> getPopinfoAllMessages(@NonNull Context context,
                                                             @Nullable String segmentId) {
        return l.a(context, new String[]{segmentId}, false);
    }

    /**
     * Popinfo メッセージリスト取得
     * <p>
     * 受信したPush通知の内容をListの形で返します。
     *
     * @param context 					コンテキスト
     * @param segmentIds				セグメントID(複数指定可)
     * @return Popinfo メッセージのList
     */
    public static List<PopinfoMessage> getPopinfoAllMessages(@NonNull Context context,
                                                             @Nullable String[] segmentIds) {
        return l.a(context, segmentIds, false);
    }

    /**
     * Popinfo メッセージ取得
     * <p>
     * 受信したPush通知の内容をPopinfoMessageクラスで返します。
     *
     * @param context 					コンテキスト
     * @param messageId					取得するメッセージID
     * @return PopinfoMessage
     */
    public static @Nullable PopinfoMessage getPopinfoMessage(@NonNull Context context,
                                                   long messageId) {
        // This returns null when l.b finds no message for the id.
        return l.b(context, messageId);
    }

    /**
     * ImageViewへの画像の表示
     * <p>
     * 指定した画像をImageViewにセットします。
     * @param context 					コンテキスト
     * @param imageView					画像セットするImageView
     * @param imagePath					画像のパス
     */
    public static void setIcon(@NonNull Context context, @NonNull ImageView imageView, @Nullable String imagePath) {
        m.a(context, imageView, imagePath);
    }

    /**
     * 受信情報の未読件数の取得
     *
     * @param context    コンテキスト
     * @return 受信情報の未読件数
     */
    public static int getUnreadMessagesCount(@NonNull Context context) {
        return l.a(context);
    }

    /**
     * 取得したSegment情報の取得
     * <p>SDK内部へ保存されたsegment情報を取得します。
     * <p>すべての項目を取得する場合は [PopinfoUtils#getSegmentsAll(Context)]を利用してください。
     *
     * @param context                コンテキスト
     * @return セグメント情報
     */
    public static @Nullable ArrayList<HashMap<String, String>> getSegments(@NonNull Context context) {
        // The flag selects a subset when false and all stored segments when true, as in
        // getSegmentsAll.
        return k.a(context, false);
    }

    /**
     * 取得したSegment情報の取得
     * <p>SDK内部へ保存されたすべてのsegment情報を取得します。
     *
     * @param context                コンテキスト
     * @return セグメント情報
     */
    public static @Nullable ArrayList<HashMap<String, String>> getSegmentsAll(@NonNull Context context) {
        return k.a(context, true);
    }

    /**
     * Segment情報を更新します
     *
     * @param context      コンテキスト
     * @param segmentData   keyId:value形式のセグメント情報
     * @return 正常にセグメント反映されたか
     */
    public static boolean setSegments(@NonNull Context context, @NonNull HashMap<String, String[]> segmentData) {
        // Each keyId maps to all of its values, so one call can update several segments.
        return k.a(context, segmentData);
    }

    /**
     * Segment情報を更新します
     *
     * @param context      コンテキスト
     * @param keyId         更新するセグメントのキーID
     * @param value         セグメントの値
     * @return 正常にセグメント反映されたか
     * @deprecated setSegments(Context, HashMap)を使用する。
     */
    @Deprecated
    public static boolean setSegments(@NonNull Context context, @NonNull String keyId, @SuppressLint("ArrayReturn") @NonNull String[] value) {
        return k.a(context, keyId, value);
    }

    /**
     * Popinfo メッセージ既読更新
     * <p>
     * 指定したメッセージIDのpopinfoメッセージの既読設定を更新します。
     *
     * @param context                   コンテキスト
     * @param messageId                 メッセージID
     * @return 更新失敗時はfalse
     */
    public static boolean updateReadFlag(@NonNull Context context, long messageId) {
        return l.d(context, messageId);
    }

    /**
     * Popinfo メッセージ表示フラグを更新します。
     * <p>
     * 引数に入れるCursorはgetPopinfoMessageCursor()で得られたものを使用してください。
     *
     * @param context                       コンテキスト
     * @param cursor                        メッセージのCursor
     * @param visibleFlags                  Cursorの各行の表示フラグ
     * @return 更新失敗時はfalse
     */
    public static boolean updateVisible(@NonNull Context context, @NonNull Cursor cursor,
                                        @SuppressLint("ArrayReturn") @NonNull boolean[] visibleFlags) {
        // The cursor must be one returned by getPopinfoMessageCursor, and the flags are matched to
        // its rows.
        return l.a(context, cursor, visibleFlags);
    }

    /**
     * アプリ内メッセージの条件の表示回数を増やします。
     *
     * @param context       コンテキスト
     * @param message       インアプリメッセージ
     */
    public static void incrementInappMessageCount(@NonNull Context context, @NonNull PopinfoInappMessage message) {
        // Only conditionId is used, and message must be non-null. In this file, d is event.d.
        d.d(context, message.conditionId);
    }

    /**
     * セグメント取得のオブジェクト
     * <p>SDK内部へ保存されたsegment情報を取得する。</p>
     *
     * @param context コンテキスト
     * @return セグメント情報
     */
    public static @Nullable PopinfoSegmentModel getSegmentsAsModel(@NonNull Context context) {
        // This can return null, so callers must check before use.
        return k.a(context);
    }

    /**
     * 位置情報の取得
     * <p>popinfoが保持している最新の位置情報を取得します。</p>
     *
     * @param context コンテキスト
     * @return 位置情報
     */
    public static @Nullable Location getLatestLocation(@NonNull Context context) {
        return c.a(context);
    }

    /**
     * Push通知の開封イベントを記録します
     *
     * @param context       コンテキスト
     * @param messageId     開封したメッセージID
     */
    public static void addEventPushOpen(@NonNull Context context, long messageId) {
        f.a(context, messageId);
    }
}
