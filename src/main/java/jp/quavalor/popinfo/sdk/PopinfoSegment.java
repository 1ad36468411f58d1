/*
 * Shows a segment form whose HTML is fetched at runtime, inside a WebView. onCreate sets the
 * layout and asks PopinfoUtilsAsync.getSegmentForm for the HTML. A null response shows the base
 * class's error dialog; otherwise setupSegmentFormView configures the WebView and loads the HTML
 * through the base class's loadData. The WebView client intercepts every navigation so the page
 * never leaves the form, and a link whose last path segment is end.html finishes the activity.
 */
package jp.quavalor.popinfo.sdk;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegment;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

/**
 * セグメント設定フォームを表示するクラス
 * <br>SDKが提供するセグメント設定フォームの基本処理を実装している
 */
public final class PopinfoSegment extends PopinfoBaseSegment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popinfo_segment);
        // The callback's only failure signal is a null response, so an empty string still goes to
        // setupSegmentFormView.
        PopinfoUtilsAsync.getSegmentForm(this, new PopinfoAsyncCallback<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    showSegmentErrorDialog();
                } else {
                    setupSegmentFormView(response);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupSegmentFormView(String formHtml){
        WebView segmentForm = findViewById(R.id.webview_segment);
        // The form depends on JavaScript, and LOAD_NO_CACHE makes any resources it requests come
        // from the network rather than the HTTP cache.
        segmentForm.getSettings().setJavaScriptEnabled(true);
        segmentForm.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        segmentForm.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        segmentForm.setWebViewClient(new WebViewClient() {
            // Devices below API 24 call this String overload and newer ones call the
            // WebResourceRequest overload; both return true, so the WebView itself never follows a
            // link.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleOverrideUrlLoading(view, url);
                return true;
            }

            @RequiresApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                handleOverrideUrlLoading(view, request.getUrl().toString());
                return true;
            }

            private void handleOverrideUrlLoading(WebView view, String url) {
                // Only the form's end page closes the screen; other links do nothing.
                if (TextUtils.equals(Uri.parse(url).getLastPathSegment(), "end.html")) {
                    PopinfoSegment.this.finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading view is hidden and the WebView shown only once the loaded form
                // reports finished.
                findViewById(R.id.loading).setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        });
        loadData(this, segmentForm, formHtml);
    }
}
