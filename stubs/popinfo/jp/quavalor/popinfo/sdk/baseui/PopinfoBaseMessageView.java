// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.event.f;
import jp.quavalor.popinfo.sdk.manager.d;
import jp.quavalor.popinfo.sdk.manager.k;
import jp.quavalor.popinfo.sdk.manager.l;

/**
 * The message view. onCreate loads the message named by the intent; when it is stored, it is
 * marked read, the open is recorded and its notification cleared. onInitialized then comes once
 * with the message, or null.
 */
public abstract class PopinfoBaseMessageView extends Activity {

    private long messageId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PopinfoMessage message = l.b(this, getIntent().getLongExtra(k.EXTRA_MESSAGE_ID, -1));
        if (message != null) {
            messageId = message.id;
            l.d(this, messageId);
            f.a(this, messageId);
            d.a(this, messageId);
        }
        onInitialized(message);
    }

    protected abstract void onInitialized(PopinfoMessage message);

    /**
     * Shows an HTML message in the web view.
     *
     * @return the same web view
     */
    protected WebView setPopinfoMessageWebViewSettings(WebView webView, String html) {
        webView.setWebViewClient(new PopinfoMessageWebViewClient());
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        return webView;
    }

    /**
     * Records each link tapped in an HTML message; the web view then opens it.
     */
    protected class PopinfoMessageWebViewClient extends WebViewClient {

        public PopinfoMessageWebViewClient() {
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            f.record(PopinfoBaseMessageView.this, f.URL_OPEN, messageId,
                    "{\"url\":" + JSONObject.quote(url) + "}");
            return false;
        }
    }
}
