/*
 * Shows the coupon web page in a WebView with a title bar for going up, back, forward and
 * reloading. The WebView client intercepts each navigation: popinfo "native" URLs are answered by
 * loading a javascript: callback holding the popinfo ID or the latest location, Google Maps links
 * go to an outside viewer, and other parsed URLs load normally. Native calls are answered only
 * while the current page shares the coupon base URL's scheme and host. start() opens the screen
 * with an optional query that is appended to the base URL.
 */
package com.fenrevio.shonan.ui.popinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.fenrevio.shonan.BuildConfig
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.ActivityWebviewWithNavControllerBinding
import com.fenrevio.shonan.utility.Extra
import java.text.SimpleDateFormat
import java.util.Locale
import jp.quavalor.popinfo.sdk.Popinfo
import jp.quavalor.popinfo.sdk.PopinfoJsUrlParser
import jp.quavalor.popinfo.sdk.PopinfoUtils

class PopinfoCouponActivity : AppCompatActivity() {
    /**
     * Appended to the coupon base URL with a leading '&'. start() stores it under the extra key
     * "query" and only when it is non-null.
     */
    private var query: String? by Extra()

    lateinit var mBinding: ActivityWebviewWithNavControllerBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityWebviewWithNavControllerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.titleTextView.text = getString(R.string.menu_coupon)
        mBinding.upButton.setOnClickListener { finish() }

        val webView = mBinding.webView
        val progressBar = mBinding.progressBar

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {

                val urlString = request.url.toString()
                try {
                    val parser = PopinfoJsUrlParser(urlString)
                    if (TextUtils.equals(parser.popinfoScheme, "native")) {
                        // If the page is missing or on another scheme or host, returning true
                        // drops the native call without any callback.
                        if (!isCouponOrigin(webview.url)) {
                            return true
                        }
                        // ターミナルIDを返す
                        val popinfoId = Popinfo.getPopinfoId(webView.context)
                        if (TextUtils.equals(parser.popinfoMethod, "popinfoId")) {
                            // callback呼び出し
                            val command = parser.getPopinfoJsCmd("callback")
                            // With command "cb" and ID "abc", this loads javascript:cb("abc").
                            val callback = String.format("javascript:%s(\"%s\")", command, popinfoId)
                            webview.loadUrl(callback)
                        } else if (TextUtils.equals(parser.popinfoMethod, "location")) {
                            //　現在地を返す
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                            val location = PopinfoUtils.getLatestLocation(webView.context)
                            if (null != location) {
                                // 緯度経度を計算 (a script's decimal point, whatever the device's locale)
                                val lat = Location.convert(location.latitude, Location.FORMAT_DEGREES).replace(',', '.')
                                val lon =
                                    Location.convert(location.longitude, Location.FORMAT_DEGREES).replace(',', '.')
                                // 取得日時
                                val acquisitionDate = sdf.format(location.time)

                                // callback呼び出し
                                val command = parser.getPopinfoJsCmd("callback")
                                // Latitude and longitude go in as bare numbers and the date as a
                                // quoted string, for example javascript:cb(35.5, 139.25, "…").
                                val callback =
                                    String.format("javascript:%s(%s, %s, \"%s\")", command, lat, lon, acquisitionDate)
                                webview.loadUrl(callback)
                            } else {
                                // error呼び出し
                                val command = parser.getPopinfoJsCmd("error")
                                val callback = String.format("javascript:%s()", command)
                                webview.loadUrl(callback)
                            }

                        }

                    } else {
                        // Maps links are handed to an ACTION_VIEW intent, and true is returned
                        // below so the WebView does not load them too. Returning false lets every
                        // other URL load in the WebView.
                        if (urlString.startsWith("https://maps.google.com")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                            startActivity(intent)
                        } else {
                            return false
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // not popinfo url
                }
                // True tells the WebView that the URL was handled here, so the page does not
                // navigate to it.
                return true
            }

            override fun onPageStarted(webiew: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
                super.onPageStarted(webiew, url, favicon)
            }

            // Called after each load, so the back and forward icons always show whether the
            // history can move that way. INVISIBLE hides the bar but keeps its layout space.
            override fun onPageFinished(webview: WebView, url: String?) {
                super.onPageFinished(webview, url)
                progressBar.visibility = View.INVISIBLE

                if (webview.canGoBack()) {
                    mBinding.backButton.setImageResource(R.drawable.titlebar_webview_btn_back_on)
                } else {
                    mBinding.backButton.setImageResource(R.drawable.titlebar_webview_btn_back)
                }

                if (webview.canGoForward()) {
                    mBinding.arrowButton.setImageResource(R.drawable.titlebar_webview_btn_arrow_on)
                } else {
                    mBinding.arrowButton.setImageResource(R.drawable.titlebar_webview_btn_arrow)
                }
            }
        }

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // Cached content is used even when stale, and the network is used only on a cache miss.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // Remote inspection of the page is turned on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)

        val url = getString(R.string.coupon_base_url) + (query?.let { "&$it" } ?: "")
        mBinding.webView.loadUrl(url)

        mBinding.backButton.setOnClickListener {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
            }
        }

        mBinding.arrowButton.setOnClickListener {
            if (mBinding.webView.canGoForward()) {
                mBinding.webView.goForward()
            }
        }

        mBinding.updateButton.setOnClickListener { mBinding.webView.reload() }
    }

    /**
     * Every close goes through here, including the up button, so the exit animation always matches
     * the one start() uses on entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_to_alpha, R.anim.slide_exit_left)
    }

    private fun isCouponOrigin(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val page = Uri.parse(pageUrl)
        val base = Uri.parse(getString(R.string.coupon_base_url))
        return page.host != null &&
            TextUtils.equals(page.scheme, base.scheme) &&
            TextUtils.equals(page.host, base.host)
    }

    companion object {
        /**
         * Plays the slide-in transition on the calling activity right after launching this screen.
         */
        fun start(activity: Activity, query: String? = null) {
            val intent = Intent(activity, PopinfoCouponActivity::class.java)
            query?.let {
                intent.putExtra("query", query)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_from_alpha)
        }
    }

}
