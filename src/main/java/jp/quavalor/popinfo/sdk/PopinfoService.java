/*
 * IntentService named "popinfo" that passes each intent with a non-null action to i.a along with
 * its own class, after logging the action. It logs every extra only when PLog.isDebugSdk() is
 * true. onBind returns null, so clients cannot bind to it.
 */
package jp.quavalor.popinfo.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.manager.i;

/**
 * popinfoのサービス
 * <br>受け取ったIntentをSDK内部の処理へ渡す
 */
public final class PopinfoService extends IntentService {

    /**
     * インスタンス
     */
    public PopinfoService() {
        super("popinfo");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may deliver a null intent, and intents without an action are also dropped
        // here.
        if (intent != null && intent.getAction() != null) {
            PLog.d("[PopinfoService] onHandleIntent()");
            PLog.i("[PopinfoService] Intent: " + intent.getAction());
            if (PLog.isDebugSdk() && intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    PLog.v(key + ": " + intent.getExtras().get(key));
                }
            }
            i.a(this, PopinfoService.class, intent);
        }
    }
}
