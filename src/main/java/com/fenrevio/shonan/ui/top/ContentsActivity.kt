/*
 * Runs the top screen: it hosts a TopFragment, builds the WebViews that callers fetch by type, and
 * reacts to RxBus events and deep-link intents. onCreate inflates the layout, decides splash
 * visibility, starts Popinfo, sets up the toolbar, subscribes to RxBus and finally parses the
 * launch intent. The four fixed WebViews exist only after initWebViews runs, while topic WebViews
 * are built and cached as TOPICS_CHANGE events arrive. Deep links set one-shot flags that
 * isShowLogin and isShowCoupon read and clear, and the Popinfo unread badge is refreshed on every
 * resume.
 */
package com.fenrevio.shonan.ui.top

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenrevio.shonan.MyApplication
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.ActivityContentsBinding
import com.fenrevio.shonan.presentation.rx.RxBus
import com.fenrevio.shonan.presentation.rx.RxEvents
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.contents.TopFragment
import com.fenrevio.shonan.ui.view.ObservableWebView
import com.fenrevio.shonan.utility.Extra
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.quavalor.popinfo.sdk.Popinfo
import jp.quavalor.popinfo.sdk.PopinfoUiUtils
import jp.quavalor.popinfo.sdk.PopinfoUtils
import jp.quavalor.popinfo.sdk.PopinfoUtilsAsync
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * トップ画面
 */
class ContentsActivity : BaseActivity() {
    companion object {
        const val TAG = "ContentsActivity"
        /**
         * Key read as an Int from the result extras in startForActivityResult; the value 1000 is
         * the only case matched there.
         */
        const val REQUEST_CODE                = "REQUEST_CODE"
        const val REQUEST_CODE_FAVOIRTE_SETTING = 1000

        /**
         * With the default false, onCreate shows the splash image; passing true hides it from the
         * start.
         */
        fun start(context: Context, firstLunch: Boolean = false) {
            val intent = Intent(context, ContentsActivity::class.java)
            intent.putExtra("firstLunch", firstLunch)
            context.startActivity(intent)
        }
    }

    /**
     * Chooses what getWebView returns: Topics depends on the current topicUrl, each other value
     * maps to one fixed view.
     */
    enum class WebViewType {
        Topics, ShopNews, EventNews, ShopGuide, Information
    }

    /**
     * トピックスURLごとのWebView
     */
    private val topicsWebVewMap = mutableMapOf<String, ObservableWebView>()
    /**
     * Assigned only in initWebViews; getWebView, the FAVORITE_CHANGE handler and getEventName read
     * these, so any of them running first throws UninitializedPropertyAccessException.
     */
    private lateinit var shopNewsWebView: ObservableWebView
    private lateinit var eventNewsWebView: ObservableWebView
    private lateinit var shopGuideWebView: ObservableWebView
    private lateinit var informationWebView: ObservableWebView

    /**
     * Set by each TOPICS_CHANGE event and used by getWebView as the key into topicsWebVewMap;
     * until the first event no cached view matches it.
     */
    private var topicUrl = ""

    /**
     * Query string of the last coupon deep link; it is not cleared, so it keeps an older value
     * when a later link is not a coupon link.
     */
    var urlQuery: String? = null
        private set
    /**
     * One-shot flags set by parseIntent and reset to false by isShowLogin and isShowCoupon when
     * read.
     */
    private var isOutBrowserLoginLunch = false
    private var isOutBrowserCouponLunch = false

    private var firstLunch by Extra<Boolean>()

    private lateinit var mBinding: ActivityContentsBinding
    private lateinit var disposable: Disposable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityContentsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The fragment is added without a back stack entry.
        replaceFragment(
            TopFragment(),
            tag = "TopFragment",
            addToBackStack = false
        )

        // If reading the delegated extra throws, the splash is shown, the same result as
        // firstLunch being false.
        try {
            mBinding.splashImageView.visibility = when (firstLunch) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        } catch (e: Exception) {
            Log.d(TAG, "------ FirstLunch is null -----")
            mBinding.splashImageView.visibility = View.VISIBLE
        }

        // Blocks swipe gestures; the drawer opens only through the toolbar navigation click wired
        // in setupToolbar.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        Popinfo.start(this)

        setupToolbar()

        // Synchronous count for the first badge state; badgeIfNeeded later updates it
        // asynchronously on each resume.
        val sum = PopinfoUtils.getUnreadMessagesCount(this)
        mBinding.infoBadgeTextView.visibility = when (sum > 0) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        mBinding.infoImageView.setOnClickListener {
            PopinfoUiUtils.showPopinfoList(this)
        }

        // Events are expected as Pairs; both halves go through string templates, so a null second
        // becomes "null". The subscription lives until onDestroy disposes it.
        disposable = RxBus.instance.toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event is Pair<*, *>) {
                    when ("${event.first}") {
                        RxEvents.TOPICS_CHANGE -> {
                            // Each topic URL gets one WebView: a repeat event for the same URL
                            // reuses the cached view and only switches topicUrl.
                            if (!topicsWebVewMap.containsKey("${event.second}")) {
                                val webView = ObservableWebView(this)
                                initWebView(webView, "${event.second}")
                                topicsWebVewMap[ "${event.second}" ] = webView
                            }
                            topicUrl = "${event.second}"
                        }
                        RxEvents.FAVORITE_CHANGE -> {
                            // Brackets are stripped from the ids' toString, so a list printing as
                            // [3, 7] becomes "3, 7"; the current time makes each reload URL
                            // differ.
                            shopNewsWebView.loadUrl(
                                getString(
                                    R.string.top_shop_news_url,
                                    prefs.favoriteShopIds
                                        .toString()
                                        .replace("[", "")
                                        .replace("]", ""),
                                    System.currentTimeMillis().toString()
                                )
                            )
                        }
                    }
                }
            }

        // Runs last so that a deep link hides the splash even when firstLunch chose to show it.
        parseIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets a deep link delivered to a running instance set the same flags as a fresh launch.
        parseIntent(intent)
    }

    fun getWebView(type: WebViewType): ObservableWebView = when (type) {
        WebViewType.Topics -> {
            // A miss builds and loads a new view that is not stored, so repeated misses return
            // different instances.
            topicsWebVewMap[topicUrl] ?: run {
                val webView = ObservableWebView(this)
                initWebView(webView, topicUrl)
                webView
            }
        }
        WebViewType.ShopNews ->     shopNewsWebView
        WebViewType.EventNews ->    eventNewsWebView
        WebViewType.ShopGuide ->    shopGuideWebView
        WebViewType.Information ->  informationWebView
    }

    /**
     * Creates all four fixed views and starts their loads at once; calling it again replaces them
     * with fresh views.
     */
    fun initWebViews() {
        shopNewsWebView    = ObservableWebView(this)
        eventNewsWebView   = ObservableWebView(this)
        shopGuideWebView   = ObservableWebView(this)
        informationWebView = ObservableWebView(this)

        /* お得なお知らせ */
        getString(
            R.string.top_shop_news_url,
            prefs.favoriteShopIds
                .toString()
                .replace("[", "")
                .replace("]", ""),
            System.currentTimeMillis().toString()
        ).let {
            initWebView(shopNewsWebView, it)
        }
        /* イベント＆ニュース */
        getString(R.string.top_event_news_url).let {
            initWebView(eventNewsWebView, it)
        }
        /* ショップガイド */
        getString(R.string.top_shop_guide_url).let {
            initWebView(shopGuideWebView, it)
        }
        /* インフォメーション */
        getString(R.string.top_information_url).let {
            initWebView(informationWebView, it)
        }
    }

    /**
     * The view is sized to fill its parent and not focusable; the second WebViewClient replaces
     * the first and is the one that reports finished loads.
     */
    private fun initWebView(webView: WebView, loadUrl: String) {
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.visibility = View.VISIBLE
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()

        webView.settings.javaScriptEnabled = true
        webView.isVerticalFadingEdgeEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.isFocusable = false

        webView.loadUrl(loadUrl)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Only the four fixed views have event names; topic views yield an empty name and
                // send no tracking event.
                getEventName(view).let {
                    if (it.isNotEmpty()) {
                        (application as? MyApplication)?.let { application ->
                            application.trackingModel.sendWebLoadEvent(it, url ?: "")
                        }
                    }
                }
            }
        }
    }


    /**
     * An open drawer is closed instead of going back; otherwise listeners get ON_BACK_PRESS and
     * the back action is dispatched 50 ms later on the main thread.
     */
    override fun onBackPressed() {
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            RxBus.instance.send(Pair(RxEvents.ON_BACK_PRESS, null))
            /* ON_BACK_PRESS の通知後、50ms 遅らせて戻る操作を実行する */
            Handler(Looper.getMainLooper()).postDelayed(
                { super.onBackPressedDispatcher.onBackPressed() }, 50
            )
        }
    }

    fun closeDrawer() {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * The toolbar is looked up by id from the inflated layout; the drawer listener's methods are
     * all empty.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        mBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })

        /* drawerIndicatorを無効化します。 */
        val toggle = ActionBarDrawerToggle(
            this, mBinding.drawerLayout, toolbar,
            0, 0
        ).apply {
            isDrawerIndicatorEnabled = false
            setHomeAsUpIndicator(R.drawable.icon_hamburger)
            toolbarNavigationClickListener = View.OnClickListener {
                mBinding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        toggle.syncState()
    }

    /**
     * Posts to the main dispatcher, so callers on any thread can hide the splash image and
     * progress together.
     */
    fun hideSplashImage() {
        GlobalScope.launch(Dispatchers.Main) {
            /* スプラッシュ画像の非表示 */
            mBinding.splashImageView.visibility = View.GONE
            /* プログレスの非表示 */
            mBinding.progress.visibility = View.GONE
        }
    }

    /**
     * Returns the flag and clears it, so only the first call after a login deep link sees true.
     */
    fun isShowLogin(): Boolean {
        val result = isOutBrowserLoginLunch
        isOutBrowserLoginLunch = false
        return result
    }

    /**
     * Same one-shot read as isShowLogin, for coupon deep links.
     */
    fun isShowCoupon(): Boolean {
        val result = isOutBrowserCouponLunch
        isOutBrowserCouponLunch = false
        return result
    }

    /**
     * Acts only on ACTION_VIEW intents. The coupon host is checked before the login path, so a URI
     * matching both sets only the coupon flag and records its query.
     */
    private fun parseIntent(intent: Intent?) {
        intent?.let {
            if (it.action == Intent.ACTION_VIEW) {
                /* 履歴からの起動時は処理しない */
                if ((it.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    mBinding.splashImageView.visibility = View.GONE

                    val data = it.data
                    if (data != null) {
                        if (
                            data.host == getString(R.string.coupon_host)
                        ) {
                            isOutBrowserCouponLunch = true
                            urlQuery = data.query
                        } else if (
                            data.path == getString(R.string.app_path_login)
                        ) {
                            isOutBrowserLoginLunch = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares view references against the four fixed views; any other view, including topic
     * views, maps to an empty string.
     */
    private fun getEventName(webView: WebView): String = when {
        webView == shopNewsWebView -> "SHOPNEWS"
        webView == eventNewsWebView -> "EVENTANDNEWS"
        webView == shopGuideWebView -> "SHOPGUIDE"
        webView == informationWebView -> "INFORMATION"
        else -> ""
    }

    /**
     * ツールバーの表示を切り替え、コンテナの上マージンを合わせる
     */
    fun showToolbar(show: Boolean) {
        // The container's top margin follows the toolbar: toolbar_height while it shows, 0 while
        // hidden, so content never sits under it.
        if (show) {
            mBinding.toolbar.visibility = View.VISIBLE
            val toolBarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)
            val params = mBinding.container.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = toolBarHeight
            mBinding.container.layoutParams = params
        } else {
            mBinding.toolbar.visibility = View.GONE
            val params = mBinding.container.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            mBinding.container.layoutParams = params
        }
    }

    /**
     * Registered while the activity is constructed, before it starts, as registerForActivityResult
     * requires. A missing REQUEST_CODE extra makes getInt return 0, which matches no case.
     */
    var startForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult.data?.extras?.getInt(REQUEST_CODE)?.let { request ->
                when (request) {
                    REQUEST_CODE_FAVOIRTE_SETTING -> {
                        Log.d("hoge","REQUEST_CODE_FAVOIRTE_SETTING")
                    }
                }
            }
        }

    /**
     * A null count from the callback leaves the badge as it was; a count above 0 shows it.
     */
    fun badgeIfNeeded() {
        PopinfoUtilsAsync.getUnreadMessagesCount(this,
            object : PopinfoAsyncCallback<Int> {
                override fun onResponse(count: Int?) {
                    count?.let { badgeCount ->
                        mBinding.infoBadgeTextView.visibility = when (badgeCount > 0) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        // Stops the RxBus subscription so its handlers no longer run against this activity's
        // views.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "------- onResume ------")
        // Refreshes the badge each time the screen returns, picking up messages read in the
        // Popinfo list.
        badgeIfNeeded()

        checkEMoneyIfNeeded()
    }

    // 未リクエストの場合はリクエスト済みとして記録する
    private fun checkEMoneyIfNeeded() {
        // The flag is only ever set to true here, never cleared.
        if (!prefs.didRequestEMoney) {
            prefs.didRequestEMoney = true
        }
    }
}
