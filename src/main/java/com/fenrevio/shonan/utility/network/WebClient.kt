/*
 * Sets up and loads the WebView for one WebContentsType. It finds the WebView by the type's id and
 * enables JavaScript, cache-first loading and cookies. After each page finishes, it runs the
 * type's optional script, and it keeps links to the same host inside the view. The given view must
 * already contain that WebView when load is called.
 */
package com.fenrevio.shonan.utility.network

import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenrevio.shonan.BuildConfig

class WebClient(view: View,
                type: WebContentsType) {

    private val _view: View = view
    private val _type: WebContentsType = type

    /**
     *  WebViewを読み込ませるメソッド
     */
    fun load() {

        val webView = _view.findViewById<WebView>(_type.id())

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // This runs after every finished page, including same-host pages opened from
                // links, and types that return null skip it.
                _type.replaceDivFrom()?.let {
                    view!!.evaluateJavascript(it, null)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                Log.d("WebClient", "---- shouldOverrideUrlLoading url: ${request}!!.url.path -----")
                // Returning true stops the WebView from loading the link. If the link's host
                // equals the host of the type's url, the result is false and the page loads in
                // place.
                val webUri = Uri.parse(_type.url())
                // 同じホスト以外への遷移はWebView内で読み込まない
                return webUri.host != request!!.url.host
            }
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.loadsImagesAutomatically = true
        // Cached copies are used whenever present, even if stale, and the network is used only on
        // a cache miss.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        val url = _type.url()
        // The cookie is set before loadUrl so it is already stored when the first request goes
        // out.
        initCookie(webView, url, _type.cookieKey())

        webView.loadUrl(url)
    }

    private fun initCookie(webView: WebView, url: String, key: String) {

        // setCookie stores the key string itself as the cookie for the url, and flush writes it to
        // persistent storage at once.
        var cookieManager = CookieManager.getInstance()
        cookieManager.let {
            it.setAcceptCookie(true)
            it.setCookie(url, key)
            it.flush()
        }
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }
}
