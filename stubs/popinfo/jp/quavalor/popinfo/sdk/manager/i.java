// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.manager;

import android.content.Context;
import android.content.Intent;

import jp.quavalor.popinfo.sdk.common.PLog;

/**
 * Handles the intents PopinfoService receives. The stand-in sends none to it (its work needs no
 * service), so an intent arriving there is only logged.
 */
public final class i {

    private i() {
    }

    public static void a(Context context, Class<?> service, Intent intent) {
        PLog.d("[" + service.getSimpleName() + "] no handler for " + intent.getAction());
    }
}
