package jp.quavalor.popinfo.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.common.g;
import jp.quavalor.popinfo.sdk.device.b;
import jp.quavalor.popinfo.sdk.manager.j;

/**
 * SDK全般を設定するクラス
 */
public final class PopinfoSettingUtils {

    /**
     * インスタンス
     */
    private PopinfoSettingUtils() {
        // This is the constructor for a utility class.
    }

    /**
     * 受信有効の設定取得
     * <p>
     * `true` の場合、POPinfoからPush通知が送信された際にPush通知を端末に表示します。
     *
     * @param context コンテキスト
     * @return 受信有効
     */
    public static boolean isPushEnabled(@NonNull Context context) {
        // The j methods are overloaded per setting, and getter and setter letters differ. For
        // example, heads-up is read via j.e(context) and written via j.b(context, boolean).
        return j.h(context);
    }

    /**
     * 受信有効の設定変更
     * <p>
     * `true` に変更される場合、POPinfoからPush通知が送信された際にPush通知を端末に表示します。
     *
     * @param context       コンテキスト
     * @param enabled       受信有効
     * @param asyncCallback コールバック
     */
    public static void setPushEnabled(@NonNull Context context, boolean enabled,
                                      @NonNull final PopinfoAsyncCallback<Boolean> asyncCallback) {
        // Push and location changes report through the callback, while the other toggles return
        // immediately.
        j.b(context, enabled, asyncCallback);
    }

    /**
     * ポップアップ有効の設定取得
     * <p>
     * `true` の場合、Push通知受信時にPush通知がポップアップ表示されます。
     *
     * @param context コンテキスト
     * @return ポップアップ有効
     */
    public static boolean isPopupEnabled(@NonNull Context context) {
        return j.g(context);
    }

    /**
     * ポップアップ有効の設定変更
     * <p>
     * `true` に変更される場合、Push通知受信時にPush通知がポップアップ表示されます。
     *
     * @param context       コンテキスト
     * @param enabled       ポップアップ有効
     */
    public static void setPopupEnabled(@NonNull Context context, boolean enabled) {
        j.c(context, enabled);
    }

    /**
     * ロック画面表示の設定取得
     *
     * @param context コンテキスト
     * @return ロック画面表示
     */
    public static boolean isShowOnLockScreenEnabled(@NonNull Context context) {
        return j.i(context);
    }

    /**
     * ロック画面表示の設定変更
     *
     * @param context       コンテキスト
     * @param enabled       ロック画面表示
     */
    public static void setShowOnLockScreenEnabled(@NonNull Context context, boolean enabled) {
        j.d(context, enabled);
    }

    /**
     * 通知音の設定取得
     * <p>
     * `true` の場合、Push通知受信時に通知音が鳴ります。
     *
     * @param context コンテキスト
     * @return 通知音
     */
    public static boolean isSoundEnabled(@NonNull Context context) {
        return j.j(context);
    }

    /**
     * 通知音の設定変更
     * <p>
     * `true` に変更される場合、Push通知受信時に通知音が鳴ります。
     *
     * @param context       コンテキスト
     * @param enabled       通知音
     */
    public static void setSoundEnabled(@NonNull Context context, boolean enabled) {
        j.e(context, enabled);
    }

    /**
     * バイブレーションの設定取得
     * <p>
     * `true` の場合、Push通知受信時にバイブレーションします。
     *
     * @param context コンテキスト
     * @return バイブレーション
     */
    public static boolean isVibrationEnabled(@NonNull Context context) {
        return j.k(context);
    }

    /**
     * バイブレーションの設定変更
     * <p>
     * `true` に変更される場合、Push通知受信時にバイブレーションします。
     *
     * @param context       コンテキスト
     * @param enabled       バイブレーション
     */
    public static void setVibrationEnabled(@NonNull Context context, boolean enabled) {
        j.f(context, enabled);
    }

    /**
     * ポップアップ表示の取得
     *
     * @param context コンテキスト
     * @return ポップアップ表示
     */
    public static boolean isHeadsUpPersistenceEnabled(@NonNull Context context) {
        // j.e with only a context reads heads-up persistence. j.e with a boolean writes the sound
        // setting instead.
        return j.e(context);
    }

    /**
     * ポップアップ表示の変更
     * <p>
     * ポップアップ表示の設定をします。
     *
     * @param context              コンテキスト
     * @param headsUpPersistenceOn ポップアップ表示
     */
    public static void setHeadsUpPersistenceEnabled(@NonNull Context context,
                                                    boolean headsUpPersistenceOn) {
        // j.b with one boolean sets heads-up. With a callback it sets push, and with only a
        // context it reads the location mode.
        j.b(context, headsUpPersistenceOn);
    }

    /**
     * 位置情報の有効設定取得
     * <p>
     * `true` の場合、端末の位置情報を取得して、popinfoが位置情報を保持します。
     *
     * @param context コンテキスト
     * @return 位置情報の有効設定
     */
    public static boolean isLocationEnabled(@NonNull Context context) {
        return j.f(context);
    }

    /**
     * 位置情報の有効設定変更
     * <p>
     * `true` に変更される場合、端末の位置情報の取得設定をします。
     *
     * @param context       コンテキスト
     * @param enabled   位置情報の有効設定
     * @param callback  コールバック
     */
    public static void setLocationEnabled(@NonNull Context context, boolean enabled,
                                          @NonNull final PopinfoAsyncCallback<Boolean> callback) {
        j.a(context, enabled, callback);
    }

    /**
     * 位置情報の取得方法取得
     *
     * @param context コンテキスト
     * @return 位置情報の取得方法
     */
    public static String getLocationMode(@NonNull Context context) {
        return j.b(context);
    }

    /**
     * 位置情報の取得方法を変更
     * <p>
     * 位置情報の取得方法を変更します。
     * </p>
     *
     * @param context       コンテキスト
     * @param mode      変更後の取得方法
     * @param callback  コールバック
     */
    public static void setLocationSource(@NonNull Context context, @NonNull String mode,
                                         @NonNull final PopinfoAsyncCallback<Boolean> callback) {
        // Location has two overloads: a single mode string, or three per-source flags.
        j.a(context, mode, callback);
    }

    /**
     * 位置情報の取得方法を変更
     * <p>
     * 位置情報の取得方法を変更します。
     *
     * @param context       コンテキスト
     * @param gps       ＧＰＳ
     * @param mobile    モバイルネットワーク（キャリア基地局）
     * @param network   ネットワーク（Wi-Fi）
     * @param callback  コールバック
     */
    public static void setLocationSource(@NonNull Context context, boolean gps,
                                         boolean mobile, boolean network,
                                         @NonNull final PopinfoAsyncCallback<Boolean> callback) {
        j.a(context, gps, mobile, network, callback);
    }

    /**
     * BLEスキャン間隔を取得
     *
     * @param context コンテキスト
     * @return BLEスキャン間隔 (s)
     */
    public static int getBluetoothScanInterval(@NonNull Context context) {
        // The stored value is divided by 1000 with integer truncation, e.g. 2500 becomes 2, so
        // sub-second parts are lost.
        return (int) (b.a(context) / 1000L);
    }

    /**
     * BLEスキャン間隔の変更
     *
     * @param context  コンテキスト
     * @param interval 検索間隔
     * @return 正常に変更されたか
     */
    public static boolean setBluetoothScanInterval(@NonNull Context context, int interval) {
        return b.b(context, interval);
    }

    /**
     * 受信情報の取得間隔を変更
     *
     * @param context              コンテキスト
     * @param msecGetInfoInterval  受信情報の取得間隔
     * @return 正常に変更されたか
     */
    public static boolean setGetInfoInterval(@NonNull Context context, int msecGetInfoInterval) {
        return j.a(context, msecGetInfoInterval);
    }

    /**
     * 受信情報の取得間隔を取得
     * <p>
     * 端末に設定された受信情報の取得間隔を返します。
     *
     * @param context コンテキスト
     * @return 受信情報の取得間隔
     */
    public static int getGetInfoInterval(@NonNull Context context) {
        return j.a(context);
    }

    /**
     * 計測機能の有効設定取得
     * <p>計測機能の利用が有効かどうかを返します。計測機能を使う設定がない場合は常に有効です。</p>
     *
     * @param context コンテキスト
     * @return 計測機能の有効設定
     */
    public static boolean isEventTrackingEnabled(@NonNull Context context) {
        // Without the POPINFO_USES_EVENT_TRACKING_METHOD setting, the stored flag is never read,
        // and tracking always reports enabled.
        if (g.a(context, "POPINFO_USES_EVENT_TRACKING_METHOD")) {
            return j.d(context);
        }
        return true;
    }

    /**
     * 計測機能の有効設定を変更
     * <p>計測機能の利用を有効/無効に設定します。</p>
     *
     * @param context       コンテキスト
     * @param enabled   計測機能の有効設定
     */
    public static void setEventTrackingEnabled(@NonNull Context context, boolean enabled) {
        // Without that setting this call does nothing, so the getter keeps returning true.
        if (g.a(context, "POPINFO_USES_EVENT_TRACKING_METHOD")) {
            j.a(context, enabled);
        }
    }

}
