/*
 * Activity that shows one push message, built on the SDK's base message screen. The base class
 * passes the message to onInitialized, and a null message leaves the screen with no layout.
 * Otherwise it sets the title, puts the body in a TextView or an HTML WebView according to the
 * content type, and wires the back and open-URL buttons. Links tapped inside the HTML body open in
 * another app instead of the WebView.
 */
package com.fenrevio.shonan.ui.popinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.fenrevio.shonan.R;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseMessageView;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.exception.InvalidArgumentException;

public class PopinfoMessageView extends PopinfoBaseMessageView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitialized(PopinfoMessage message) {
        if(message == null) {
            return;
        }
        setupDefautLayout();
        setupDefaultWidgets(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * setup default layout
     */
    private void setupDefautLayout() {
        setContentView(R.layout.popinfo_message_view);
    }

    /**
     * setup default widgets
     */
    private void setupDefaultWidgets(final PopinfoMessage message) {
        ((TextView)findViewById(R.id.popinfo_message_title)).setText(message.title);
        TextView tv_message = findViewById(R.id.popinfo_message);
        tv_message.setVisibility(View.GONE);
        // A null or empty content type counts as plain text.
        if(TextUtils.equals(message.contentType, "text/plain") || TextUtils.isEmpty(message.contentType)) {
            tv_message.setText(message.content);
            tv_message.setVisibility(View.VISIBLE);
        }
        WebView wv_html = findViewById(R.id.popinfo_html_message);
        wv_html.setVisibility(View.GONE);
        // Any content type other than text/plain or text/html leaves both body views gone, so only
        // the title appears.
        if(TextUtils.equals(message.contentType, "text/html")) {
            setupDefaultWebView(wv_html, message);
        }
        findViewById(R.id.popinfo_imgbtn_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                PopinfoUiUtils.showPopinfoList(PopinfoMessageView.this);
                // Finishing after opening the list removes this screen from the back stack.
                PopinfoMessageView.this.finish();
            }
        });
        Button bt_open_url = findViewById(R.id.popinfo_open_url);
        final long messageId = message.id;
        final String url = message.url;
        // The button is made visible only for a non-negative id with a non-empty URL. Otherwise it
        // keeps the layout's visibility, though the listener below is still attached.
        if(messageId >= 0 && !TextUtils.isEmpty(url)) {
            bt_open_url.setVisibility(View.VISIBLE);
        }
        bt_open_url.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // On InvalidArgumentException the tap does nothing.
                try {
                    PopinfoUiUtils.openUrl(PopinfoMessageView.this, url, messageId);
                } catch (InvalidArgumentException e) {
                    // 処理なし
                }
            }

        });
    }

    /**
     * setup default webview
     */
    private void setupDefaultWebView(final WebView wv, final PopinfoMessage message) {
        WebViewClient webViewClient = new PopinfoMessageWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( final WebView view, final String url ) {
                // 親クラスの処理呼び出し
                super.shouldOverrideUrlLoading(view, url);
                // Every link goes to the system as an ACTION_VIEW intent instead of loading in
                // place.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app takes this link: it stays unopened
                }
                // Returning true stops the WebView from loading the URL itself, even when no app
                // could take it.
                return true;
            }
        };
        // The base method receives the message body and returns a WebView, which then gets the
        // client above.
        setPopinfoMessageWebViewSettings(wv, message.content).setWebViewClient(webViewClient);
    }

}
