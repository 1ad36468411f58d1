/*
 * Shows a web page inside a WebView under a title bar with up, back, forward and reload buttons.
 * The companion start helpers put title, loadUrl, cookies and type into the launching intent under
 * keys that match the delegated property names declared below. onCreate installs a WebViewClient
 * that routes each navigation: app-scheme links close the screen with a login result, tel links
 * open the dialer, PDF links go through an online viewer, and hosts on neither white list are sent
 * outside the app. setupCookie stores the cookies before the first load, and finish adds the
 * closing animation to every exit.
 */
package com.fenrevio.shonan.ui.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenrevio.shonan.MyApplication
import com.fenrevio.shonan.R
import com.fenrevio.shonan.common.constants.Analytics
import com.fenrevio.shonan.databinding.ActivityWebviewWithNavControllerBinding
import com.fenrevio.shonan.ui.top.ContentsActivity.WebViewType
import com.fenrevio.shonan.utility.Extra

class WebViewWithNavControllerActivity : AppCompatActivity() {

  companion object {
    /**
     * Holds one %s slot and ends in a semicolon, so a formatted value can sit in front of
     * COOKIE_MB and still split cleanly in setupCookie.
     */
    const val CRM_COOKIE_FORMAT = "ukey=%s;"

    fun start(
      context: Activity,
      title: String,
      url: String,
      cookies: String = "",
      type: WebViewType? = null
    ) {
      // Each extra key matches a delegated property name below; type is a WebViewType and may be
      // null.
      val intent = Intent(context, WebViewWithNavControllerActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("loadUrl", url)
      intent.putExtra("cookies", cookies)
      intent.putExtra("type", type)
      context.startActivity(intent)
      // Called right after startActivity so the slide-in animation replaces the default
      // transition.
      context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_from_alpha)
    }

    fun startFromFragment(
      fragment: Fragment,
      title: String,
      url: String,
      cookies: String = "",
      type: WebViewType? = null
    ) {
      val intent = Intent(fragment.activity, WebViewWithNavControllerActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("loadUrl", url)
      intent.putExtra("cookies", cookies)
      intent.putExtra("type", type)
      // Request code 100 sends the result set by the cm-app branch back to this fragment's
      // onActivityResult.
      fragment.startActivityForResult(intent, 100)
      fragment.activity?.overridePendingTransition(
        R.anim.slide_from_right,
        R.anim.slide_from_alpha
      )
    }

    fun startFromFragment(
        fragment: Fragment,
        title: String,
        url: String,
        cookies: String = "",
        activityResultLaunch: ActivityResultLauncher<Intent>,
        type: WebViewType? = null
    ) {
        val intent = Intent(fragment.activity, WebViewWithNavControllerActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("loadUrl", url)
        intent.putExtra("cookies", cookies)
        intent.putExtra("type", type)
        // The launcher's own callback receives the result, including the login extra set when a
        // cm-app link is followed.
        activityResultLaunch.launch(intent)
        fragment.activity?.overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_from_alpha
        )
    }
  }

  private lateinit var mBinding: ActivityWebviewWithNavControllerBinding
  /**
   * Always appended after the caller's cookies, so every load of loadUrl carries mb=1.
   */
  private val COOKIE_MB = "mb=1;"
  /**
   * Prefix for PDF links; the full PDF address is appended, encoded, as its url parameter.
   */
  private val PDF_VIEWER_URL = "https://docs.google.com/viewer?embedded=true&url="

  private var title: String by Extra()
  private var loadUrl: String by Extra()
  private var cookies: String by Extra()
  private var type: WebViewType? by Extra()

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = ActivityWebviewWithNavControllerBinding.inflate(layoutInflater)
    mBinding.apply {
        setContentView(root)
        // title
        titleTextView.text = title
        // up
        upButton.setOnClickListener { finish() }

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()

                val uri = Uri.parse(url)

                // App scheme: finish and report whether login was requested
                if (uri.scheme == "cm-app" && "com.fenrevio.shonan" == uri.host) {
                    // Only the exact path /login reports true; any other path on this host, such
                    // as /home, reports false, and either way the screen closes with RESULT_OK.
                    if (uri.path == "/login") {
                        val ret = Intent()
                        ret.putExtra("login", true)
                        setResult(Activity.RESULT_OK, ret)
                        finish()
                    } else {
                        val ret = Intent()
                        ret.putExtra("login", false)
                        setResult(Activity.RESULT_OK, ret)
                        finish()
                    }
                    // True keeps the WebView from trying to load the app-scheme address itself.
                    return true
                }

                // Processing call
                if (uri.scheme?.startsWith("tel")!!) {
                    // 如果是拨号请求，跳转到拨号界面
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                    // 重新加载页面
                    mBinding.webView.reload()
                    return true
                }

                // Processing the link of type PDF
                if (uri.path != null && uri.path!!.endsWith(".pdf")) {
                    // Encoded, so the document's own query stays in its address.
                    mBinding.webView.loadUrl(PDF_VIEWER_URL + Uri.encode(url))
                    return true
                }

                Log.d("WebViewWithNav", uri.path.toString())
                // Hosts outside the white list are opened externally
                if (!isWhiteListedHost(uri.host, getString(R.string.white_list_1))
                    && !isWhiteListedHost(uri.host, getString(R.string.white_list_2))
                ) {
                    // Reached when the host matches neither white-list entry, and also when the
                    // host is null, because isWhiteListedHost rejects a null host.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // no app takes this link: it stays unopened
                    }
                    return true
                }
                // White-listed hosts load inside this WebView.
                return false
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                // Error
                if (request!!.isForMainFrame) { // Determine whether the requested URL is the main page
                  val errorCode = error!!.errorCode
                }
            }

            override fun onPageStarted(
                view: WebView?, url: String?, favicon: Bitmap?
            ) {
                // Shown at the start of every page load and hidden again in onPageFinished.
                progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(webview: WebView, url: String?) {
                super.onPageFinished(webview, url)
                progressBar.visibility = View.INVISIBLE
                // The button images follow the history after each finished load, matching what the
                // back and forward click handlers allow.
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
                // A screen name is sent only when a type was given and Analytics maps it to a
                // non-empty name; a null url is sent as an empty string.
                val analyticsScreenName = if (this@WebViewWithNavControllerActivity.type == null) "" else Analytics.fromWebViewType(this@WebViewWithNavControllerActivity.type!!)
                if(analyticsScreenName.isNotEmpty()) {

                    (this@WebViewWithNavControllerActivity.application as? MyApplication)?.trackingModel?.apply {
                        this.sendWebLoadEvent(analyticsScreenName, url ?: "")
                    }
                }
            }
        }

        webView.settings.apply {
            javaScriptEnabled = true
            // No cached copy is used, so reloads and revisits fetch from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Remote inspection of page content is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        // Must run before loadUrl so the first request already carries the cookies, and after
        // inflate because it reads mBinding.webView.
        setupCookie()

        mBinding.webView.loadUrl(loadUrl)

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

        mBinding.updateButton.setOnClickListener {
            mBinding.webView.reload()
        }
    }
  }

  private fun isWhiteListedHost(host: String?, entry: String): Boolean {
    if (host.isNullOrEmpty()) return false
    // Entries are normalized, so " .Example.com " becomes "example.com".
    val domain = entry.trim().trimStart('.').lowercase()
    if (domain.isEmpty()) return false
    val target = host.lowercase()
    return target == domain || target.endsWith(".$domain")
  }

  private fun setupCookie() {
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    cookieManager.setAcceptThirdPartyCookies(mBinding.webView, true)
    // Clears every stored cookie first, so values from an earlier session do not mix with this
    // screen's cookies.
    cookieManager.removeAllCookies(null)
    val cookiesStr = cookies + COOKIE_MB
    // With cookies "ukey=abc;", the string becomes "ukey=abc;mb=1;", and pieces such as "ukey=abc"
    // and "mb=1" are each set for the loadUrl address.
    cookiesStr.split(";").forEach {
      cookieManager.setCookie(loadUrl, it)
    }
    // Writes the cookie store out to persistent storage before the page load starts.
    cookieManager.flush()
  }

  override fun finish() {
    // Every exit path, including the up button and the cm-app branch, goes through here, so each
    // one gets the slide-out animation.
    super.finish()
    overridePendingTransition(R.anim.slide_to_alpha, R.anim.slide_exit_left)
  }
}
