// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

import jp.quavalor.popinfo.sdk.event.f;
import jp.quavalor.popinfo.sdk.manager.k;

/**
 * The popup shown when a push arrives (Popinfo.fcmMessageHandler starts the app's subclass).
 * Its intent carries the push data as string extras and the message id.
 */
public abstract class PopinfoBasePopup extends Activity {

    private long messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        messageId = getIntent().getLongExtra(k.EXTRA_MESSAGE_ID, -1);
        onInitialized(keyguard != null && keyguard.isKeyguardLocked(), messageId,
                getIntent().getStringExtra("title"), getIntent().getStringExtra("icon"));
    }

    /**
     * Called once from onCreate.
     *
     * @param isLocked  whether the device is locked
     * @param messageId the pushed message's id
     * @param message   the push text, or null
     * @param icon      the icon's URL or path, or null
     */
    protected abstract void onInitialized(boolean isLocked, long messageId, String message,
                                          String icon);

    /**
     * The push: its data as string extras (e.g. "has_detail", "link_url").
     */
    protected Intent getPopinfoPayload() {
        return getIntent();
    }

    /**
     * Records that the push was opened.
     */
    protected void trackEventPushOpen() {
        f.a(this, messageId);
    }
}
