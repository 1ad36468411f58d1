package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.h;
import jp.quavalor.popinfo.sdk.common.l;
import jp.quavalor.popinfo.sdk.common.m;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.exception.InvalidArgumentException;
import jp.quavalor.popinfo.sdk.manager.d;
import jp.quavalor.popinfo.sdk.manager.e;
import jp.quavalor.popinfo.sdk.manager.j;
import jp.quavalor.popinfo.sdk.manager.k;

/**
 * popinfo受信情報を表示するクラス
 * <br>SDKが提供するpopinfo受信情報の表示の基本処理を実装している
 */
public final class PopinfoUiUtils {

    /**
     * インスタンス
     */
    private PopinfoUiUtils() {
        // This is the constructor for a utility class.
    }

    /**
     * 受信情報の一覧を表示
     * <p>受信情報一覧画面を表示します。
     *
     * @param context       コンテキスト
     */
    public static void showPopinfoList(@NonNull Context context) {
        // The overloads without a class let k choose the screen. The class-taking overloads are
        // deprecated.
        k.b(context);
    }

    /**
     * 受信情報の一覧を表示
     * <p>引数で指定されたクラスを使用して、受信情報一覧画面を表示します。
     *
     * @param context              コンテキスト
     * @param popinfoListClass クラス指定
     */
    @Deprecated
    public static void showPopinfoList(@NonNull Context context, @NonNull Class<?> popinfoListClass) {
        k.a(context, popinfoListClass);
    }

    /**
     * セグメント設定画面を表示
     *
     * @param context    コンテキスト
     * @return 表示に失敗するとfalseを返す
     */
    public static boolean showSegmentSettings(@NonNull Context context) {
        return k.d(context);
    }

    /**
     * セグメント設定画面を表示
     * <p>引数で指定されたクラスを使用して、セグメント設定画面を表示します。
     *
     * @param context              コンテキスト
     * @param segmentSettingsClass クラス指定
     * @return 表示に失敗するとfalseを返す
     */
    @Deprecated
    public static boolean showSegmentSettings(@NonNull Context context, @NonNull Class<?> segmentSettingsClass) {
        return k.c(context, segmentSettingsClass);
    }

    /**
     * セグメント設定ダイアログを表示
     *
     * @param activity アクティビティ
     */
    public static void showSegmentDialog(@NonNull Activity activity) {
        // Nothing is shown when e.e returns false.
        if (!e.e(activity)) {
            return;
        }
        // Exactly one branch runs, in this order: l.a first, then m.j, and the fallback only when
        // both are false.
        if (l.a(activity)) {
            PLog.a.a(activity, "PopinfoUiUtils showSegmentDialog");
        } else if (m.j(activity)) {
            new h().a(activity, 4);
        } else {
            // This d is fully qualified because manager.d is imported as d in this file.
            jp.quavalor.popinfo.sdk.common.d.a(activity, 18);
        }
    }

    /**
     * 設定画面を表示
     *
     * @param context コンテキスト
     */
    public static void showPopinfoSettings(@NonNull Context context) {
        k.c(context);
    }

    /**
     * 設定画面を表示
     * <p>引数で指定されたクラスを使用して、設定画面を表示します。
     *
     * @param context              コンテキスト
     * @param settingsStep1Class   クラス指定
     */
    @Deprecated
    public static void showPopinfoSettings(@NonNull Context context,
                                           @NonNull Class<?> settingsStep1Class) {
        k.b(context, settingsStep1Class);
    }

    /**
     * Push通知の消去
     * <p>Push通知を消去します。
     *
     * @param context コンテキスト
     */
    public static void clearNotification(@NonNull Context context) {
        // This clears all popinfo notifications. The overload with messageId clears only that one.
        d.a(context);
    }

    /**
     * Push通知の消去
     * <p>指定したメッセージIDのPush通知を消去します。
     *
     * @param context              コンテキスト
     * @param messageId            取り消すメッセージID
     */
    public static void clearNotification(@NonNull Context context, long messageId) {
        d.a(context, messageId);
    }

    /**
     * メイン画面へ遷移する
     *
     * @param activity アクティビティ
     */
    public static void goToMainActivity(@NonNull Activity activity) {
        k.a(activity);
    }

    /**
     * 指定したURLを開く
     *
     * @param context             コンテキスト
     * @param url                 遷移先URL
     * @param messageId           関連するメッセージID
     * @throws InvalidArgumentException 引数不正
     */
    public static void openUrl(@NonNull Context context, @NonNull String url, long messageId) throws InvalidArgumentException {
        // An invalid argument surfaces as the checked InvalidArgumentException, which callers must
        // handle.
        k.b(context, url, messageId);
    }

    /**
     * Popinfo メッセージの内容を表示します。
     *
     * @param context コンテキスト
     * @param message popinfoメッセージ
     */
    public static void showMessageView(@NonNull Context context, @NonNull
    PopinfoMessage message) {
        k.a(context, message);
    }

    /**
     * Popinfo メッセージの内容を表示します。
     * <p>引数で指定されたクラスを使用して、popinfoメッセージの内容を表示します。
     *
     * @param context              コンテキスト
     * @param message              popinfoメッセージ
     * @param messageClass         クラス指定
     */
    @Deprecated
    public static void showMessageView(@NonNull Context context, @NonNull
    PopinfoMessage message, @NonNull Class<?> messageClass) {
        k.a(context, message, messageClass);
    }

    /**
     * Popinfo メッセージの内容を表示します。
     *
     * @param context  コンテキスト
     * @param messageId popinfoのメッセージID
     */
    public static void showMessageView(@NonNull Context context, long messageId) {
        k.a(context, messageId);
    }

    /**
     * Popinfo メッセージの内容を表示します。
     * <p>引数で指定されたクラスを使用して、popinfoメッセージの内容を表示します。
     *
     * @param context              コンテキスト
     * @param messageId            popinfoのメッセージID
     * @param messageClass         クラス指定
     */
    @Deprecated
    public static void showMessageView(@NonNull Context context, long messageId,
                                       @NonNull Class<?> messageClass) {
        k.a(context, messageId, messageClass);
    }

    /**
     * アプリ内メッセージの表示
     * <p>引数のPopinfoInappMessageの内容を表示します。</p>
     *
     * @param context   コンテキスト
     * @param message   アプリ内メッセージ
     * @return 表示処理の結果
     */
    public static boolean showInappMessage(@NonNull Context context, @NonNull PopinfoInappMessage message) {
        // This is event.d, fully qualified here because manager.d is imported as d.
        return jp.quavalor.popinfo.sdk.event.d.b(context, message);
    }

    /**
     * チャネル通知設定画面を表示
     *
     * @param context              コンテキスト
     */
    public static void showChannelNotificationSettings(@NonNull Context context) {
        j.l(context);
    }
}
