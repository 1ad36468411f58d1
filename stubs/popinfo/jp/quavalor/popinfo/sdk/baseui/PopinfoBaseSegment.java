// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import jp.quavalor.popinfo.sdk.R;
import jp.quavalor.popinfo.sdk.manager.k;

/**
 * The segment form screen: an HTML form (PopinfoUtilsAsync.getSegmentForm) whose sending stores
 * the chosen values.
 */
public abstract class PopinfoBaseSegment extends Activity {

    /**
     * Shows that the form could not be loaded; OK closes the screen.
     */
    public void showSegmentErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.popinfo_user_segment_load_failed_dialog_title)
                .setMessage(R.string.popinfo_user_segment_load_failed_dialog_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    /**
     * Loads the form into the web view, with the "popinfo" object its script sends through.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadData(Context context, WebView webView, String html) {
        webView.addJavascriptInterface(new FormBridge(context.getApplicationContext()), "popinfo");
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private static final class FormBridge {

        private final Context context;

        FormBridge(Context context) {
            this.context = context;
        }

        /**
         * @param values the chosen value ids, comma-separated; empty for none
         */
        @JavascriptInterface
        public void setSegment(String keyId, String values) {
            k.a(context, keyId, TextUtils.isEmpty(values) ? new String[0] : values.split(","));
        }
    }
}
