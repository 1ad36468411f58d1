/*
 * Drives the top screen (ContentsActivity) and the screens it opens under Robolectric, checking
 * its banners, cards, detail sheet, nav-controller web page, drawer, deep links, unread badge, and
 * the auto-login and retry rules. Each test starts from the logged-out prefs that setUp writes and
 * builds top screens through contents(), which records every controller in opened so tearDown can
 * destroy it. Asynchronous work is awaited with idle and until, which advance the main looper's
 * clock and also sleep in real time. Started screens are read from the application's queue with
 * next(), and drain() empties that queue before any step whose intent must be the first one read.
 */
package com.fenrevio.shonan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.contents.UserDraftModel
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.model.network.restful.LoginRequest
import com.fenrevio.shonan.presentation.popinfo.NotificationPushService
import com.fenrevio.shonan.stubserver.AppServerStub
import com.fenrevio.shonan.ui.favoriteShop.FavoriteSettingActivity
import com.fenrevio.shonan.ui.popinfo.PopinfoCouponActivity
import com.fenrevio.shonan.ui.popinfo.PopinfoList
import com.fenrevio.shonan.ui.popinfo.PopinfoSettings
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.top.ContentsActivity.WebViewType
import com.fenrevio.shonan.ui.top.login.ForceLoginActivity
import com.fenrevio.shonan.ui.top.membership.LoginFragment
import com.fenrevio.shonan.ui.top.membership.TentativeMembershipFragment
import com.fenrevio.shonan.ui.webview.WebViewFragment
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.time.Duration

/** The top screen, its cards and sheets, web views, drawer menu and deep links. */
@RunWith(RobolectricTestRunner::class)
class TopScreenTest {

    /**
     * A getter, so each read returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before any prefs are written or screens built; the retry test later reads this
        // server's address back from the shonan.appServer property.
        AppStart.pointAppAtStubServer()
        // A logged-out user: the app's prefs are cached for the process, so they outlive each test's app.
        prefs.login = LoginModel()
        prefs.auth = AuthModel()
        prefs.userInfo = UserInfoModel()
        // Clearing draftUser as well means the first load has to number a new draft user, which
        // the first test checks through a non-empty userId.
        prefs.draftUser = UserDraftModel()
    }

    /**
     * Five rounds, each advancing the main looper's clock by millis and then sleeping 20 ms in
     * real time, so work on other threads can post back between rounds. The default of 100 gives
     * 500 ms of looper time and about 100 ms of real time per call.
     */
    private fun idle(millis: Long = 100) = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Advancing looper time does not wait for other threads; this real sleep gives them time
        // to answer.
        Thread.sleep(20)
    }

    /**
     * Polls up to 100 times with a default idle between polls, which is about 50 s of looper time
     * and 10 s of real time. It then checks once more, so a condition that never holds fails with
     * "timed out".
     */
    private fun until(condition: () -> Boolean) {
        // repeat is inline, so this return leaves until itself as soon as the condition holds.
        repeat(100) { if (condition()) return; idle() }
        assertTrue("timed out", condition())
    }

    /** The frames the host doesn't draw: scrollers and drag helpers settle in computeScroll. */
    private fun frames(view: View) = repeat(10) { view.computeScroll(); idle(20) }

    /**
     * Removes and returns the oldest activity intent started through the application that hasn't
     * been read yet; null once none are left.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    private fun drain() {
        // Reads until the queue is empty, so the next call to next() sees only intents started
        // after this point.
        while (next() != null) Unit
    }

    /** The top screen of a user whose favourites are stored, as the splash or a deep link starts it. */
    private fun contents(intent: Intent? = null, favourites: List<String> = listOf("101", "102")):
            ActivityController<ContentsActivity> {
        // Written before the activity is built, because setup() runs the first load at once; the
        // second test shows that an id the server doesn't know ends the screen.
        prefs.favoriteShopIds = favourites.toMutableList()
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept in opened for tearDown.
        return Robolectric.buildActivity(ContentsActivity::class.java, intent).setup().also { opened.add(it) }
    }

    /**
     * Every controller contents() has built in this test, in the order built.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Each top screen ends, so its bus subscriptions don't outlive the test. */
    @After
    fun tearDown() {
        // Some tests finish or destroy their screen themselves, so each teardown runs inside
        // runCatching; one failure then doesn't stop the rest.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun loaded(top: Activity): ContentsActivity {
        // The screen counts as loaded once its progress view is gone.
        until { top.findViewById<View>(R.id.progress).visibility == View.GONE }
        // The cast comes last so callers can pass the plain Activity that a controller returns.
        return top as ContentsActivity
    }

    /**
     * A generic findViewById, so each call site names the view type as a type argument.
     */
    private fun <T : View> ContentsActivity.view(id: Int): T = findViewById(id)

    /**
     * The detail sheet is the fragment added under the tag "WebViewFragment"; the close checks
     * depend on this being null when no sheet is showing.
     */
    private fun sheet(top: ContentsActivity) =
        top.supportFragmentManager.findFragmentByTag("WebViewFragment") as WebViewFragment?

    private fun tap(view: View) {
        view.performClick()
        // performClick runs the listener at once; idle's default 500 ms of looper time covers the
        // lift delay and the sheet's appearance.
        idle() // the card lifts for 200 ms first
    }

    /**
     * A main-frame GET with a gesture and no headers, so shouldOverrideUrlLoading can be called
     * directly with any URL string.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * The last URL given to loadUrl, as Robolectric's shadow records it; null if nothing was
     * loaded.
     */
    private fun loadedUrl(view: WebView): String? = shadowOf(view).lastLoadedUrl

    private fun menu(top: ContentsActivity, id: Int) {
        // Opened without animation, so the item can be clicked at once without waiting for the
        // slide.
        top.view<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        top.view<View>(id).performClick()
        // One idle lets the item's action start its screen or show its fragment before the caller
        // checks.
        idle()
    }

    /**
     * Robolectric's latest dialog of any kind, cast to the AppCompat type so getButton is
     * available; null before any dialog has shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?

    private fun dialogMessage() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Logs hanako in against the app server the way the login screen does. */
    private fun logIn(password: String = "hanako1234") {
        var done = false
        // The callback stores the login answer in prefs and sets done, which until then waits on.
        LoginRequest().post("hanako@example.com", password, "", "") { prefs.login = it; done = true }
        until { done }
    }

    @Test
    fun topScreenLoadsLoopingBannersNoticeAndDraftCardThenHidesTheSplash() {
        val controller = contents()
        val top = loaded(controller.get())
        assertEquals(View.GONE, top.view<View>(R.id.splashImageView).visibility)

        val pager = top.view<ViewPager>(R.id.topicsViewPager)
        // Three banners spread over five pages, with item 1 showing the first banner at dot 0,
        // which puts one extra page at each end.
        assertEquals(5, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        val dots = top.view<ViewGroup>(R.id.indicator)
        assertEquals(3, dots.childCount)
        assertTrue(dots.getChildAt(0).findViewById<View>(R.id.indicator).isSelected)

        // idle(1000) gives 5 s of looper time, and the banners advance by exactly one page in it,
        // from 1 to 2.
        idle(1000)
        assertEquals(2, pager.currentItem)
        top.view<View>(R.id.topicsBackImageView).performClick()
        top.view<View>(R.id.topicsBackImageView).performClick()
        frames(pager)
        // Back from 2 reaches 1, and a second back reaches extra page 0, which wraps to 3, the
        // last banner, at dot 2. Forward from 3 reaches 4, which wraps to 1. The wraps are only
        // seen after frames lets the scroller settle.
        assertEquals(3, pager.currentItem)
        assertTrue(dots.getChildAt(2).findViewById<View>(R.id.indicator).isSelected)
        top.view<View>(R.id.topicsForwardImageView).performClick()
        frames(pager)
        assertEquals(1, pager.currentItem)

        assertEquals(View.VISIBLE, top.view<View>(R.id.emergencyNotice).visibility)
        assertEquals("本日は設備点検のため、立体駐車場の3階を閉鎖しております。 台風接近に伴い、本日の営業時間を19時までに短縮いたします。 ",
            top.view<TextView>(R.id.emergencyNoticeTextView).text.toString())
        // A logged-out user sees the draft card, not the member card.
        assertEquals(View.VISIBLE, top.view<View>(R.id.draftPointManageLayout).visibility)
        assertEquals(View.GONE, top.view<View>(R.id.memberPointManageLayout).visibility)
        assertTrue(prefs.draftUser.user!!.userId.isNotEmpty())

        controller.pause().resume() // the numbered draft user's card comes back on return
        // Waits until the user info fetched on resume has state 1, then checks that the draft card
        // still shows.
        until { prefs.userInfo.user?.state == 1 }
        assertEquals(View.VISIBLE, top.view<View>(R.id.draftPointManageLayout).visibility)

        // The card lifts, and the screen is left before the card comes back down 400 ms later.
        top.view<View>(R.id.draftPointManageLayout).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        controller.pause().stop().destroy()
        // This idle runs the card's pending return after the screen is destroyed; the test passes
        // if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun favouritesTheServerNoLongerKnowsSendTheUserBackToMainActivity() {
        val top = contents(favourites = listOf("999")).get()
        // The only stored favourite is unknown to the server, so the screen finishes on its own
        // after loading.
        until { top.isFinishing }
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
        // The unknown id is removed from the stored favourites as the screen sends the user back.
        assertTrue(prefs.favoriteShopIds.isEmpty())
    }

    @Test
    fun selectingABannerPreloadsItsPageAndTappingItOpensTheTopicSheet() {
        val top = loaded(contents().get())
        val pager = top.view<ViewPager>(R.id.topicsViewPager)
        top.view<View>(R.id.topicsForwardImageView).performClick()
        frames(pager)
        // Selecting the next banner has already loaded its topic page into the Topics web view
        // before any tap.
        val preloaded = top.getWebView(WebViewType.Topics)
        assertEquals("https://www.example.com/topics/12", loadedUrl(preloaded))

        // The page on show is the child whose left edge equals the pager's scroll position;
        // single() fails if zero or several match.
        tap((0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX })
        val sheet = sheet(top)!!
        // The sheet shows the preloaded web view itself, not a new one.
        assertSame(preloaded, sheet.webView)
        val close = sheet.requireView().findViewById<View>(R.id.closeImageView)
        assertEquals(View.GONE, close.visibility)
        idle(400)
        // The close button stays hidden when the sheet opens and appears only later; idle(400)
        // gives 2 s of looper time.
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        idle()
        assertNull(sheet(top))
    }

    @Test
    fun newsCardsOpenTheirPagesInTheDetailSheetAndAFavouritesChangeReloadsShopNews() {
        val top = loaded(contents().get())
        // The shop news web view is the first child of its card's layout.
        val shopNews = top.view<ViewGroup>(R.id.shopNewsWebViewLayout).getChildAt(0) as WebView
        val shopNewsUrl = loadedUrl(shopNews)!!
        assertTrue(shopNewsUrl, shopNewsUrl.startsWith("https://shonan.fenrevio.iridgeapp.com/app/shop_news?shop_ids=101"))
        // Both favourite ids are in the query: 101 is first, and 102 appears somewhere after it.
        assertTrue(shopNewsUrl, shopNewsUrl.contains("102"))

        tap(top.view(R.id.shopNewsMaskView))
        assertSame(shopNews, sheet(top)!!.webView)
        sheet(top)!!.requireView().findViewById<View>(R.id.closeImageView).performClick()
        idle(300)
        // Closing the sheet puts the same web view back into the card, so the sheet borrows the
        // card's view rather than copying it.
        assertSame(shopNews, top.view<ViewGroup>(R.id.shopNewsWebViewLayout).getChildAt(0))

        for ((card, url) in listOf(
            R.id.eventNewsMaskView to "https://shonan.fenrevio.iridgeapp.com/app/event_news",
            R.id.shopGuideCardView to "https://shonan.fenrevio.iridgeapp.com/app/shop_guide",
            R.id.informationImage to "https://shonan.fenrevio.iridgeapp.com/app/information"
        )) {
            // Each of these cards opens its page in a sheet, and closing the sheet removes it
            // entirely.
            tap(top.view(card))
            assertEquals(url, loadedUrl(sheet(top)!!.webView))
            sheet(top)!!.requireView().findViewById<View>(R.id.closeImageView).performClick()
            idle(300)
            assertNull(sheet(top))
        }

        // Emptied so that next() returns the favourites screen that the menu item starts.
        drain()
        menu(top, R.id.favoriteSettingTextView)
        // The started intent is used to build the settings screen directly, since Robolectric
        // doesn't launch it.
        val settings = Robolectric.buildActivity(FavoriteSettingActivity::class.java, next()).setup()
        val list = settings.get().findViewById<RecyclerView>(R.id.favoriteSettingRecyclerView)
        until { list.adapter?.itemCount == 2 }
        // Tapping the first row removes shop 101, which leaves only 102 stored.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settings.get().finish()
        settings.pause().stop().destroy()
        idle()
        assertEquals(listOf("102"), prefs.favoriteShopIds)
        // After the settings screen closes, shop news is loaded again; the "&" after 102 shows the
        // id list now ends there.
        assertTrue(loadedUrl(shopNews), loadedUrl(shopNews)!!.contains("shop_ids=102&"))
    }

    @Test
    fun detailSheetAppliesItsWhitelistAndLinkRulesAndPullsToClose() {
        val top = loaded(contents().get())
        tap(top.view(R.id.shopGuideCardView))
        idle(200) // past the card's click block
        // Two sheets are now stacked, with the shop guide beneath and the information page on top.
        tap(top.view(R.id.informationImage))
        val sheet = sheet(top)!!
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.closeImageView).visibility)
        val web = sheet.webView
        val client = shadowOf(web).webViewClient
        // Emptied so that each override below can be matched to the intent it starts.
        drain()

        // the whitelist: the mall's hosts and their subdomains stay in the app
        for (url in listOf("https://www.example.com/sale", "https://badfenrevio.com/", "mailto:info@fenrevio.com")) {
            assertTrue(client.shouldOverrideUrlLoading(web, request(url)))
            assertEquals(url, Intent.ACTION_VIEW, next()!!.action)
        }
        // The app server's own pages load in place: false is returned and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://shonan.fenrevio.iridgeapp.com/app/shop/101")))
        assertNull(next())
        // Host matching ignores case.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://SHOP.Fenrevio.com/b")))
        assertEquals(WebViewWithNavControllerActivity::class.java.name, next()!!.component!!.className)
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://point-shonan.fenrevio.com/member")))
        val page = next()!!
        assertEquals(WebViewWithNavControllerActivity::class.java.name, page.component!!.className)
        // The page screen is given the URL, the sheet's title and the sheet's type as extras.
        assertEquals("https://point-shonan.fenrevio.com/member", page.getStringExtra("loadUrl"))
        assertEquals("インフォメーション", page.getStringExtra("title"))
        assertEquals(WebViewType.Information, page.getSerializableExtra("type"))
        shadowOf(app).checkActivities(true) // a link that no app on the device takes stays unopened
        // The override still returns true, so the web view doesn't try to load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, request("unknown-app://open")))
        shadowOf(app).checkActivities(false)

        // WebViews get no frame in this host (their provider sets it), so the shot a device takes is given.
        sheet.screenShot = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 50f, 0)
        web.onTouchEvent(down)
        // A downward drag of 350 px over 150 ms, from the top of the web view, pulls the top sheet
        // closed.
        web.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100f, 150f, 0))
        web.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 100f, 350f, 0))
        web.onTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_MOVE, 100f, 400f, 0))
        idle()
        // The information sheet closes, and its web view returns to the activity's Information
        // slot.
        assertEquals(WebViewType.ShopGuide, sheet(top)!!.type) // the sheet beneath stays
        assertSame(web, top.getWebView(WebViewType.Information))
    }

    @Test
    fun navControllerPageShowsTitleCookiesAndButtonsAndHandsBackLoginTelAndPdf() {
        val url = "https://shonan.fenrevio.iridgeapp.com/app/terms"
        // start is given a plain host activity; the intent it starts is read back and used to
        // build the page.
        WebViewWithNavControllerActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), "利用規約", url, "ukey=abc;")
        val intent = next()
        val page = Robolectric.buildActivity(WebViewWithNavControllerActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("利用規約", page.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(url, loadedUrl(web))
        val cookies = CookieManager.getInstance().getCookie(url)
        // The page sets the mb=1 cookie for the URL alongside the cookie string it was given.
        assertTrue(cookies, cookies.contains("ukey=abc") && cookies.contains("mb=1"))

        val client = shadowOf(web).webViewClient
        shadowOf(web).setCanGoBack(true)
        // Once a page finishes and the web view can go back, the back button shows its enabled
        // image.
        client.onPageFinished(web, url)
        assertEquals(R.drawable.titlebar_webview_btn_back_on,
            shadowOf(page.findViewById<android.widget.ImageView>(R.id.backButton).drawable).createdFromResId)
        page.findViewById<View>(R.id.backButton).performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        page.findViewById<View>(R.id.updateButton).performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)

        drain()
        // Hosts on the allowed list stay in the page.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://point-shonan.fenrevio.com/x")))
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://badfenrevio.com/")))
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
        // A tel link opens the dialer instead of calling directly.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:0466000000")))
        assertEquals(Intent.ACTION_DIAL, next()!!.action)
        shadowOf(app).checkActivities(true) // a link that no app on the device takes stays unopened
        assertTrue(client.shouldOverrideUrlLoading(web, request("unknown-app://open")))
        shadowOf(app).checkActivities(false)
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://shonan.fenrevio.iridgeapp.com/floor.pdf")))
        // A PDF is not loaded directly; it is shown through an embedded document viewer that
        // receives the PDF's address URL-encoded as its url parameter.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=https%3A%2F%2Fshonan.fenrevio.iridgeapp.com%2Ffloor.pdf",
            loadedUrl(web))
        assertTrue(client.shouldOverrideUrlLoading(web, request("cm-app://com.fenrevio.shonan/login")))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The login link finishes the page with RESULT_OK and a login flag, so the screen that
        // started it can show the login.
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("login", false))

        // A fresh page built from the same intent; its up button finishes it.
        val up = Robolectric.buildActivity(WebViewWithNavControllerActivity::class.java, intent).setup().get()
        up.findViewById<View>(R.id.upButton).performClick()
        assertTrue(up.isFinishing)
    }

    @Test
    fun drawerMenuItemsOpenWhatTheyNameAndShowTheVersion() {
        val top = loaded(contents().get())
        val drawer = top.view<DrawerLayout>(R.id.drawerLayout)
        val toolbar = top.view<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        frames(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(top.view<TextView>(R.id.versionTextView).text.contains("1.3.3"))
        assertEquals(View.GONE, top.view<View>(R.id.requestJCBTextView).visibility)
        // Both card-related entries stay hidden for a logged-out user.
        assertEquals(View.GONE, top.view<View>(R.id.updateHouseCardInfoTextView).visibility)
        drain()

        // The drawer is already open here, so the item is clicked without menu().
        top.view<View>(R.id.couponTextView).performClick()
        assertEquals(PopinfoCouponActivity::class.java.name, next()!!.component!!.className)
        menu(top, R.id.pointManageTextView)
        // For a logged-out user, point management shows the tentative membership fragment in the
        // sub-container.
        assertTrue(top.supportFragmentManager.findFragmentById(R.id.subContainer) is TentativeMembershipFragment)
        menu(top, R.id.favoriteSettingTextView)
        val favourites = next()!!
        assertEquals(FavoriteSettingActivity::class.java.name, favourites.component!!.className)
        // The favourites screen is sent request code 1000 as an extra.
        assertEquals(1000, favourites.getIntExtra("REQUEST_CODE", 0))
        for ((item, url) in listOf(
            R.id.termTextView to "https://shonan.fenrevio.iridgeapp.com/app/terms",
            R.id.privacyPolicyTextView to "https://shonan.fenrevio.iridgeapp.com/app/privacy",
            R.id.faqTextView to "https://shonan.fenrevio.iridgeapp.com/app/faq"
        )) {
            menu(top, item)
            assertEquals(url, next()!!.getStringExtra("loadUrl"))
        }
        menu(top, R.id.settingTextView)
        assertEquals(PopinfoSettings::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun couponAndLoginLinksSkipTheSplashAndOpenTheirScreens() {
        val coupon = Intent(Intent.ACTION_VIEW, Uri.parse("cm-app://coupon?coupon_id=9001"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // The manifest's filter routes the browsable coupon link to the top screen.
        assertEquals(ContentsActivity::class.java.name, app.packageManager.resolveActivity(coupon, 0)!!.activityInfo.name)
        val top = contents(coupon.setClass(app, ContentsActivity::class.java)).get()
        // A deep link hides the splash at once, before loading finishes.
        assertEquals(View.GONE, top.view<View>(R.id.splashImageView).visibility)
        loaded(top)
        val opened = next()!!
        assertEquals(PopinfoCouponActivity::class.java.name, opened.component!!.className)
        // The coupon screen receives the link's query string unchanged.
        assertEquals("coupon_id=9001", opened.getStringExtra("query"))

        val login = Intent(Intent.ACTION_VIEW, Uri.parse("cm-app://com.fenrevio.shonan/login"))
        val controller = contents(login.setClass(app, ContentsActivity::class.java))
        val second = loaded(controller.get())
        until { second.supportFragmentManager.findFragmentById(R.id.subContainer) is LoginFragment }

        drain() // a link reaching the running top screen opens once its card has reloaded
        // A new link is delivered while the screen is paused; it is acted on after resume.
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cm-app://coupon?coupon_id=9002"))).resume()
        until { next()?.getStringExtra("query") == "coupon_id=9002" }
    }

    @Test
    fun badgeFollowsUnreadMessagesInfoOpensTheListAndBackClosesTheDrawerFirst() {
        val controller = contents()
        val top = loaded(controller.get())
        val badge = top.view<View>(R.id.infoBadgeTextView)
        assertEquals(View.GONE, badge.visibility)
        Robolectric.setupService(NotificationPushService::class.java).onMessageReceived(
            RemoteMessage.Builder("shonan@fcm.googleapis.com").setData(mapOf("id" to "301", "title" to "セール")).build())
        controller.pause().resume()
        idle()
        assertEquals(View.VISIBLE, badge.visibility)
        drain()
        top.view<View>(R.id.infoImageView).performClick()
        assertEquals(PopinfoList::class.java.name, next()!!.component!!.className)

        val drawer = top.view<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        // The first back press only closes the open drawer.
        top.onBackPressed()
        frames(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(top.isFinishing)
        // With the drawer closed, back finishes the screen.
        top.onBackPressed()
        idle()
        assertTrue(top.isFinishing)
    }

    // rules: the member's token and the auto login
    @Test
    fun expiredTokenLogsInAgainAutomaticallyAndShowsTheMemberCard() {
        logIn()
        prefs.auth = prefs.auth.apply {
            accessToken = "old"
            // The expiry is one minute in the past, written in the same yyyy/MM/dd HH:mm:ss form
            // the app stores.
            accessTokenExpires = LocalDateTime.now().minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
        }
        val controller = contents()
        val top = loaded(controller.get())
        assertEquals(View.VISIBLE, top.view<View>(R.id.memberPointManageLayout).visibility)
        assertEquals(View.GONE, top.view<View>(R.id.draftPointManageLayout).visibility)
        // The points are shown with a thousands separator and a unit; e-money is shown as the bare
        // number.
        assertEquals("1,250 pt", top.view<TextView>(R.id.pointTextView).text.toString())
        assertEquals("3200", top.view<TextView>(R.id.eMoneyTextView).text.toString())
        // The expired token was replaced, which shows that the automatic login ran.
        assertFalse(prefs.auth.accessToken == "old")

        controller.pause().resume() // the drawer shows the house-card entry for the member's card kind
        assertEquals(View.GONE, top.view<View>(R.id.requestJCBTextView).visibility)
        drain()
        menu(top, R.id.updateHouseCardInfoTextView)
        val page = next()!!
        assertEquals("https://point-shonan.fenrevio.com/emoney/jcb_charge", page.getStringExtra("loadUrl"))
        // The page receives the member's ukey as a cookie string ending in ";".
        assertEquals("ukey=${prefs.login.ukey};", page.getStringExtra("cookies"))
    }

    // rules: auto-login answers that are not a success
    @Test
    fun autoLoginErrorsFallBackToADraftCardOrForceALogin() {
        logIn()
        val stale = prefs.login
        logIn() // a second login supersedes the first secure code
        // The saved login now holds a secure code that the second login has superseded.
        prefs.login = stale
        // An empty expiry makes the screen log in again on load, here with the superseded code.
        prefs.auth = prefs.auth.apply { accessTokenExpires = "" }
        val top = contents().get()
        until { dialog()?.isShowing == true }
        assertEquals("ログインの有効期限が切れました。再度ログインしてください。", dialogMessage())
        drain()
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val force = next()!!
        assertEquals(ForceLoginActivity::class.java.name, force.component!!.className)
        // The forced login is started with request code 1234.
        assertEquals(1234, force.getIntExtra("REQUEST_CODE", 0))
        // The progress view stays up, so the screen has not finished loading.
        assertFalse(top.view<View>(R.id.progress).visibility == View.GONE)

        // A secure code the server doesn't know makes the screen fall back to a draft card and
        // clear the login.
        prefs.login = prefs.login.apply { secureCode = "unknown" }
        val draft = loaded(contents().get())
        assertEquals(View.VISIBLE, draft.view<View>(R.id.draftPointManageLayout).visibility)
        assertFalse(prefs.login.isLogin)
    }

    // rules: a failed answer offers a retry that carries on from where it stopped
    @Test
    fun failedAnswersOfferARetryThatCarriesOn() {
        // The port is read before stopping, so the server can restart on the same one; finally
        // restarts it even if the wait times out.
        val port = Uri.parse(System.getProperty("shonan.appServer")).port
        AppServerStub.stop()
        val top = try {
            contents().get().also { until { dialog()?.isShowing == true } }
        } finally {
            AppServerStub.start(port)
        }
        // The error dialog shows the error code, and the splash stays up because loading stopped.
        assertTrue(dialogMessage()!!.contains("E0000-0001"))
        assertEquals(View.VISIBLE, top.view<View>(R.id.splashImageView).visibility)

        logIn()
        prefs.auth = prefs.auth.apply {
            accessToken = "unknown"
            // While the dialog waits, a login is stored with a token the server rejects but that
            // expires an hour from now, so no automatic login happens.
            accessTokenExpires = LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
        }
        val versionRetry = dialog()!!
        // Retrying the version check carries on to the token check, which fails with its own new
        // dialog while progress still shows.
        versionRetry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        until { dialog() !== versionRetry && dialog()?.isShowing == true }
        assertEquals("アクセストークンが正しくありません。", dialogMessage())
        assertEquals(View.VISIBLE, top.view<View>(R.id.progress).visibility)

        // An empty expiry makes the next retry log in automatically, and loading then completes
        // with the member card.
        prefs.auth = prefs.auth.apply { accessTokenExpires = "" }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        loaded(top)
        assertEquals(View.VISIBLE, top.view<View>(R.id.memberPointManageLayout).visibility)
    }
}
