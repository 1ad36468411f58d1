/*
 * Hosts a WebView that ContentsActivity owns and keeps, attaching it into this fragment's layout
 * and routing every link the page opens. Hosts outside the two allowed entries go to an external
 * app. Two URL prefixes load in place, and any other allowed URL opens in
 * WebViewWithNavControllerActivity. A downward drag while the page is at its top shrinks the
 * layout and pops the back stack. For Topics the X button stays hidden and fades in 1.5 s after
 * loading or scrolling stops. The Topics timer, the RxBus subscription and the attached view are
 * all released in onDestroyView.
 */
package com.fenrevio.shonan.ui.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.fenrevio.shonan.MyApplication
import com.fenrevio.shonan.R
import com.fenrevio.shonan.common.constants.Analytics
import com.fenrevio.shonan.databinding.LayoutWebviewBinding
import com.fenrevio.shonan.presentation.rx.RxBus
import com.fenrevio.shonan.presentation.rx.RxEvents
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.top.ContentsActivity.WebViewType
import com.fenrevio.shonan.ui.view.ObservableWebView
import com.fenrevio.shonan.utility.Arguments

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WebViewFragment : BaseFragment() {


  /**
   * newInstance stores these under the keys "type" and "webViewTitle", which match the property
   * names.
   */
  var webViewTitle: String by Arguments()
  var type: WebViewType by Arguments()

  private lateinit var mBinding: LayoutWebviewBinding
  lateinit var webView: ObservableWebView
  /**
   * Y of the last touch-down. Drag distance is measured from here, not from the previous move
   * event.
   */
  var oldY: Float = 0f
  /**
   * Captured at most once per fragment instance, because screenShot() returns early once this is
   * set.
   */
  var screenShot: Bitmap? = null
  /**
   * Latest vertical scroll offset. Pull-to-dismiss runs only while it is 0, meaning the page is at
   * its top.
   */
  var webViewScrollOffset = 0
  /**
   * Ensures a single popBackStack per drag. onDown resets it.
   */
  private var isPopping = false
  private lateinit var disposable: Disposable

  private val closeBtnHandler = Handler(Looper.getMainLooper())
  /**
   * Shows the X button fully transparent, then fades it in over 800 ms.
   */
  private var closeBtnRunnable = Runnable {
    mBinding.closeImageView.visibility = View.VISIBLE
    mBinding.closeImageView.alpha = 0f
    mBinding.closeImageView.animate()?.alpha(1f)?.setDuration(800)
  }

  companion object {
    const val TAG = "WebViewFragment"

    // 토픽 화면에서만 X 버튼 사용
    const val TOPIC_CLOSE_BTN_TIME = 1500L

    fun newInstance(type: WebViewType, title: String): WebViewFragment {
      return WebViewFragment().apply {
        arguments = Bundle().apply {
          putSerializable("type", type)

          // 각 웹뷰 TITLE 심어주기
          putString("webViewTitle", title)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mBinding = LayoutWebviewBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setStatusBarColor(R.color.colorWhite)

    // 토픽 분류에 따른 각 웹뷰 경로를 가져옴
    webView = getActivityWebView(type)

    // For Topics the button starts hidden, and only closeBtnRunnable brings it back.
    if (type == WebViewType.Topics) mBinding.closeImageView.visibility = View.GONE

    mBinding.closeImageView.setOnClickListener {
      // 키패스 비활성화 시켜주기
      outFocus()

      activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // The WebView belongs to the activity, so it must be removed from topLayout in onDestroyView
    // before it can be attached again. Index 1 puts it second among topLayout's children.
    mBinding.topLayout.addView(webView, 1)
    webView.scrollTo(1, 0)
    webView.invalidate()

    webView.webChromeClient = WebChromeClient()
    webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val webViewUrl = request.url.toString()

        // 화이트리스트에 없는 URL 은 외부 브라우저로 연다
        if (!isWhiteListedHost(request.url, getString(R.string.white_list_1))
          && !isWhiteListedHost(request.url, getString(R.string.white_list_2))
        ) {
          try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webViewUrl)))
          } catch (e: ActivityNotFoundException) {
            // no app takes this link: it stays unopened
          }
          return true
        } else {
          // Allowed URLs that start with either prefix fall through to the default handling and
          // load in this WebView. Every other allowed URL opens a new activity and is cancelled
          // here.
          return if (webViewUrl.startsWith(getString(R.string.web_view_url_override_url_1))
            || webViewUrl.startsWith(getString(R.string.web_view_url_override_url_2))
          ) {
            super.shouldOverrideUrlLoading(view, request)
          } else {
            // activity!! throws if this runs while the fragment is detached.
            WebViewWithNavControllerActivity.start(activity!!, webViewTitle, webViewUrl, type = type)
            true
          }
        }
      }

      override fun onPageStarted(webiew: WebView?, url: String?, favicon: Bitmap?) {
        mBinding.progressBar.visibility = View.VISIBLE
        super.onPageStarted(webiew, url, favicon)
      }

      // 각 웹뷰 이동 로그 남기기
      override fun onPageFinished(webview: WebView?, url: String?) {
        super.onPageFinished(webview, url)

        mBinding.progressBar.visibility = View.INVISIBLE

        if (type == WebViewType.Topics) {
          // Removing the pending runnable first keeps only one fade-in queued, so each page load
          // restarts the 1.5 s countdown.
          closeBtnHandler.removeCallbacks(closeBtnRunnable)
          closeBtnHandler.postDelayed(closeBtnRunnable, TOPIC_CLOSE_BTN_TIME)
        }

        val analyticsScreenName = Analytics.fromWebViewType(type)

        // An empty name from fromWebViewType means this type sends no load event.
        if (analyticsScreenName.isNotEmpty()) {
          // 각 웹뷰 Analytics
          activity?.apply {
            (application as MyApplication).trackingModel.sendWebLoadEvent(analyticsScreenName, url ?: "")
          }
        }

      }
    }
    webView.settings.javaScriptEnabled = true
    webView.isVerticalFadingEdgeEnabled = false
    webView.isVerticalScrollBarEnabled = false

    inFocus()

    // 스크롤 되었을 때의 상태
    webView.setOnScrollChangedCallback(object : ObservableWebView.OnScrollChangedListener {
      override fun onScroll(l: Int, t: Int) {
        webViewScrollOffset = t
        // 웹뷰 스크롤 뷰가 감지되면 X 버튼 처리
        if (type == WebViewType.Topics) {
          mBinding.closeImageView.visibility = View.GONE
          closeBtnHandler.removeCallbacks(closeBtnRunnable)
          closeBtnHandler.postDelayed(closeBtnRunnable, TOPIC_CLOSE_BTN_TIME)
        }
      }
    })
    webView.setListener(object : GestureDetector.SimpleOnGestureListener() {
      override fun onDown(e: MotionEvent): Boolean {
        oldY = e.y
        isPopping = false
        return true
      }

      override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {

        // Once the page is scrolled down, drags scroll normally and never shrink the layout.
        if (webViewScrollOffset > 0) {
          return super.onScroll(e1, e2, distanceX, distanceY)
        }

        // Takes the snapshot before scaling, so the image view holds the page as it looked at full
        // size.
        screenShot()

        val moveY = e2.y - oldY

        if (moveY > 0) {
          // Shrinks by 0.1 per 100 px dragged down from the touch-down point. For example, a 200
          // px drag gives 0.8, so anything past 200 px pops this fragment, once per drag.
          val scale = 1 - (moveY / 1000)

          mBinding.topLayout.scaleX = scale
          mBinding.topLayout.scaleY = scale

          if (scale < 0.8 && !isPopping) {
            isPopping = true
            mBinding.backgroundLayout.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))

            // 스케일 줄어들 때 키패드 비활성화
            outFocus()

            (activity as ContentsActivity).supportFragmentManager.popBackStack()
          }
        } else {
          // Dragging back above the touch-down point restores full size.
          mBinding.topLayout.scaleX = 1f
          mBinding.topLayout.scaleY = 1f
        }

        return super.onScroll(e1, e2, distanceX, distanceY)
      }
    })

    if (type == WebViewType.Topics) {
      closeBtnHandler.removeCallbacks(closeBtnRunnable)
      closeBtnHandler.postDelayed(closeBtnRunnable, TOPIC_CLOSE_BTN_TIME)
    }

    Log.d("WebFragment", "loaded url = ${webView.url}")

    // The activity's WebView must already have a URL here, otherwise !! throws. Only PDF URLs are
    // reloaded.
    val webUrl = webView.url!!
    // PDF 뷰 경우, 먼저 WebView 의 url 을 가져와서 .pdf 로 된 url 일 경우만 webview reload 처리하기 위함
    if (webUrl.endsWith(".pdf")) {
      webView.reload()
    }

    // back press listener 받음
    disposable = RxBus.instance
      .toObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { event ->
        if (event is Pair<*, *>) {
          // Events are Pairs whose first element, turned into a string, names the event.
          val key = "${event.first}"

          if (key == RxEvents.ON_BACK_PRESS) {
            // 키패스 비활성화 시켜주기
            outFocus()
            screenShot()
          }
        }
      }
  }


  private fun screenShot() {
    if (screenShot != null) return
    screenShot = getBitmapFromView(webView)
    mBinding.screenShotImageView.setImageBitmap(screenShot)
  }

  private fun getBitmapFromView(view: View): Bitmap {
    // The bitmap takes the view's current size. Bitmap.createBitmap throws if either dimension is
    // 0, for example before layout.
    val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    view.draw(canvas)
    return returnedBitmap
  }

  private fun inFocus() {
    webView.isFocusable = true
    webView.isFocusableInTouchMode = true
    webView.requestFocus(View.FOCUS_DOWN)
  }

  private fun outFocus() {
    // Turns off focusability, matching inFocus, so the WebView stops accepting input focus for the
    // keypad.
    webView.isFocusable = false
    webView.isFocusableInTouchMode = false
    webView.requestFocus(View.FOCUS_DOWN)
  }

  private fun isWhiteListedHost(uri: Uri, entry: String): Boolean {
    val host = uri.host?.lowercase() ?: return false
    val entryHost = (Uri.parse(entry).host ?: entry.substringBefore('/')).lowercase()
    if (entryHost.isEmpty()) return false
    // With entryHost "example.com", "example.com" and "m.example.com" match, but "badexample.com"
    // does not, because of the leading dot.
    return host == entryHost || host.endsWith(".$entryHost")
  }

  private fun getActivityWebView(type: WebViewType): ObservableWebView {
    return (requireActivity() as ContentsActivity).getWebView(type)
  }

  override fun onDestroyView() {
    // Detaches the shared WebView so the activity can attach it elsewhere. Cancelling the fade and
    // disposing the subscription stop callbacks from touching mBinding after the view is gone.
    mBinding.topLayout.removeView(webView)
    // A pending fade-in of the X button would touch this view after it is gone.
    closeBtnHandler.removeCallbacks(closeBtnRunnable)
    disposable.dispose()

    // 이벤트 및 소식 화면에서 WebView 이동시 이벤트 및 소식 refresh 처리 이벤트 생성
    when (type) {
      WebViewType.EventNews -> RxBus.instance.send(Pair(RxEvents.EVENT_NEWS_ATTACH, null))
      WebViewType.ShopNews -> RxBus.instance.send(Pair(RxEvents.SHOP_NEWS_ATTACH, null))
      else -> {}
    }

    super.onDestroyView()
  }

}
