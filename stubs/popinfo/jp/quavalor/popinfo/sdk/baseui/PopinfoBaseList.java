// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.manager.l;

/**
 * The message list screen. onInitialized comes once, from onCreate, telling whether the message
 * store opened; onMessageUpdated comes on the main thread whenever stored messages change while
 * the screen exists.
 */
public abstract class PopinfoBaseList extends Activity {

    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onMessageUpdated();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentResolver().registerContentObserver(l.MESSAGES_URI, false, observer);
        boolean opened;
        try {
            l.database(this);
            opened = true;
        } catch (SQLException e) {
            PLog.d("message store not opened: " + e);
            opened = false;
        }
        onInitialized(opened);
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }

    protected abstract void onInitialized(boolean isSuccess);

    protected void onMessageUpdated() {
    }
}
