/*
 * Robolectric tests that send push messages into NotificationPushService and follow them through
 * the popup, the unread list and detail, push settings and segment choice, the coupon WebView
 * bridge, tracked events and the nav-graph screens. Most tests follow one pattern: push() or a
 * click starts an activity, next() takes its intent off the shadow application's queue, and open()
 * builds that activity so the following step can click in it. The queue is shared, so drain()
 * empties it before any step whose intent must come next. prefs is process-wide state, and
 * contents() sets it before each top-screen launch.
 */
package com.fenrevio.shonan

import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.model.contents.NotificationItemFragment
import com.fenrevio.shonan.presentation.popinfo.MyPopinfoPopup
import com.fenrevio.shonan.presentation.popinfo.NotificationPushService
import com.fenrevio.shonan.ui.popinfo.PopinfoCouponActivity
import com.fenrevio.shonan.ui.popinfo.PopinfoList
import com.fenrevio.shonan.ui.popinfo.PopinfoMessageView
import com.fenrevio.shonan.ui.popinfo.PopinfoSettings
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.top.ContentsActivity.WebViewType
import com.fenrevio.shonan.ui.top.menu.NotificationFragment
import com.fenrevio.shonan.ui.top.menu.OptionMenuFragment
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.messaging.RemoteMessage
import jp.quavalor.popinfo.sdk.Popinfo
import jp.quavalor.popinfo.sdk.PopinfoSegment
import jp.quavalor.popinfo.sdk.PopinfoSegmentSelect
import jp.quavalor.popinfo.sdk.PopinfoSegmentV2
import jp.quavalor.popinfo.sdk.PopinfoSettingUtils
import jp.quavalor.popinfo.sdk.PopinfoUtils
import jp.quavalor.popinfo.sdk.manager.l
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Collections
import java.util.Locale

/** Push messages through the push SDK and the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    /**
     * Read from RuntimeEnvironment on every access rather than stored in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, ahead of any push or activity launch.
        AppStart.pointAppAtStubServer()
    }

    /**
     * Each of the five rounds runs the main looper through 100 ms of its clock and then sleeps 20
     * ms of real time, so work running on other threads can post back before the next round.
     */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Polls up to 100 times with an idle() between checks, which is about 50 s of looper time,
     * then fails with "timed out" if the condition still does not hold.
     */
    private fun until(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; idle() }
        assertTrue("timed out", condition())
    }

    /** A push as FCM hands it to the app's messaging service. */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(NotificationPushService::class.java)
            .onMessageReceived(RemoteMessage.Builder("shonan@fcm.googleapis.com").setData(mapOf(*data)).build())

    /**
     * Takes one intent off the queue of started activities on each call and returns null when the
     * queue is empty.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Clears intents left by earlier steps, such as pages the top screen starts, so the next
     * next() returns the intent from the action that follows.
     */
    private fun drain() {
        while (next() != null) Unit
    }

    /**
     * Checks that the intent targets T before running the activity through setup(); a null intent
     * or component fails on !! instead.
     */
    private inline fun <reified T : Activity> open(intent: Intent?): T {
        assertEquals(T::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Notifications that are currently posted, as the shadow NotificationManager holds them.
     */
    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The top screen of a user with favourites; the pages it starts are dropped. */
    private fun contents(intent: Intent? = null): ActivityController<ContentsActivity> {
        // Without these two values the top screen would not be the screen under test; two
        // favourite shop ids give it pages to start, and callers drain those.
        prefs.didRequestEMoney = true
        prefs.favoriteShopIds = mutableListOf("101", "102")
        val controller = Robolectric.buildActivity(ContentsActivity::class.java, intent).setup()
        idle()
        return controller
    }

    /**
     * single() fails if the top screen holds no OptionMenuFragment or more than one.
     */
    private fun menu(top: Activity) = (top as ContentsActivity).supportFragmentManager.fragments
        .filterIsInstance<OptionMenuFragment>().single().requireView()

    /**
     * Returns the items column of every events row with the given name, in cursor order, and
     * closes the cursor through use.
     */
    private fun events(name: String): List<String> =
        l.database(app).rawQuery("SELECT items FROM events WHERE name = ?", arrayOf(name)).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * Main-frame GET request with a gesture and no headers, passed straight to a WebViewClient's
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun pushIsStoredUnreadNotifiedAndPopsUpAndTokenIsHandedOn() {
        Robolectric.setupService(NotificationPushService::class.java).onNewToken("token-1")
        // The new token is written to the popinfo_ids preferences under fcm_token.
        assertEquals("token-1", app.getSharedPreferences("popinfo_ids", 0).getString("fcm_token", null))

        // One push has to do four things: add an unread message, post a notification carrying the
        // title as its text, and start the popup.
        push("id" to "101", "title" to "夏のセール", "content" to "本文", "has_detail" to "true")

        assertEquals(1, PopinfoUtils.getUnreadMessagesCount(app))
        assertEquals("夏のセール", notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("夏のセール", open<MyPopinfoPopup>(next()).findViewById<TextView>(R.id.message).text)
    }

    @Test
    fun popupShowsTheMessageAndOpensItsDetailOrLink() {
        // has_detail makes the popup's show button open PopinfoMessageView, and the popup then
        // finishes.
        push("id" to "102", "title" to "詳細あり", "has_detail" to "true")
        val popup = open<MyPopinfoPopup>(next())
        assertEquals("Shonan", popup.findViewById<TextView>(R.id.app_name).text)
        popup.findViewById<View>(R.id.show).performClick()
        assertEquals("詳細あり",
            open<PopinfoMessageView>(next()).findViewById<TextView>(R.id.popinfo_message_title).text)
        assertTrue(popup.isFinishing)

        // With link_url, show starts an ACTION_VIEW for that URL and removes the posted
        // notification.
        push("id" to "103", "title" to "リンク", "link_url" to "https://example.com/sale")
        val linked = open<MyPopinfoPopup>(next())
        linked.findViewById<View>(R.id.show).performClick()
        val view = next()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/sale", view.dataString)
        assertTrue(notifications().isEmpty())

        push("id" to "104", "title" to "閉じる")
        val closed = open<MyPopinfoPopup>(next())
        closed.findViewById<View>(R.id.finish).performClick()
        assertTrue(closed.isFinishing)
        // The finish button closes the popup without starting anything.
        assertNull(next())

        // Locked, with "show on lock screen" on: the lock-screen popup, as wide as the screen allows, with both buttons.
        PopinfoSettingUtils.setShowOnLockScreenEnabled(app, true)
        // The keyguard is locked and show-on-lock-screen is enabled, so the popup has to set
        // showWhenLocked.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        push("id" to "105", "title" to "ロック画面でもお知らせが読めます。全館セール開催中、詳しくはアプリで。")
        val locked = open<MyPopinfoPopup>(next())
        assertTrue(shadowOf(locked).showWhenLocked)
        assertEquals("Shonan", locked.findViewById<TextView>(R.id.app_name).text)
        val text = locked.findViewById<TextView>(R.id.message)
        // The message must be wider than half the display; with a 1080 px display that means more
        // than 540 px.
        assertTrue(text.width > app.resources.displayMetrics.widthPixels / 2)
        // Each button must have a height and be wider than a third of the message text's width.
        listOf(R.id.finish, R.id.show).forEach { assertTrue(locked.findViewById<View>(it).run { width > text.width / 3 && height > 0 }) }
    }

    @Test
    fun messageListOpensTheDetailWhichMarksItReadAndTheBadgeFollows() {
        // An HTML body with a url: the detail shows it in a WebView, and the open button starts
        // that url.
        push("id" to "201", "title" to "お知らせ", "content" to "<p>本文</p>", "content_type" to "text/html",
            "url" to "https://example.com/a")
        val controller = contents()
        val top = controller.get()
        val badge = top.findViewById<View>(R.id.infoBadgeTextView)
        assertEquals(View.VISIBLE, badge.visibility)
        // The top screen's badge is checked first, then the pages it started are dropped so the
        // list click's intent comes next.
        drain()

        top.findViewById<View>(R.id.infoImageView).performClick()
        val list = open<PopinfoList>(next()).findViewById<ListView>(android.R.id.list)
        assertEquals(1, list.adapter.count)
        assertEquals("お知らせ",
            list.adapter.getView(0, null, list).findViewById<TextView>(R.id.popinfo_list_title).text)
        // Opening the detail marks the message read, which the badge check at the end depends on.
        list.performItemClick(null, 0, list.adapter.getItemId(0))

        val detail = open<PopinfoMessageView>(next())
        assertEquals("お知らせ", detail.findViewById<TextView>(R.id.popinfo_message_title).text)
        val html = detail.findViewById<WebView>(R.id.popinfo_html_message)
        assertEquals(View.VISIBLE, html.visibility)
        // HTML content goes through loadDataWithBaseURL, and the plain-text view is hidden.
        assertEquals("<p>本文</p>", shadowOf(html).lastLoadDataWithBaseURL.data)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.popinfo_message).visibility)
        detail.findViewById<View>(R.id.popinfo_open_url).performClick()
        assertEquals("https://example.com/a", next()!!.dataString)
        detail.findViewById<View>(R.id.popinfo_imgbtn_back).performClick()
        // Back returns to the list by starting PopinfoList and finishing the detail.
        assertEquals(PopinfoList::class.java.name, next()!!.component!!.className)
        assertTrue(detail.isFinishing)

        // The badge only updates when the top screen resumes, so it is paused and resumed to make
        // it read the unread count again.
        controller.pause().resume()
        idle()
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun pushSettingsAreKeptAndSegmentsAreChosenAndSent() {
        val top = contents().get()
        drain()
        menu(top).findViewById<View>(R.id.settingTextView).performClick()
        // The intent is kept so a second settings screen can be built from it and checked for the
        // stored state.
        val intent = next()
        val settings = open<PopinfoSettings>(intent)
        settings.findViewById<View>(R.id.popinfo_enabled_layout).performClick()
        idle()
        assertFalse(PopinfoSettingUtils.isPushEnabled(app))
        // A fresh instance also shows push as off, so the switch was saved and not only shown on
        // the first instance.
        assertFalse(open<PopinfoSettings>(intent).findViewById<CheckBox>(R.id.popinfo_enabled_check).isChecked)

        settings.findViewById<View>(R.id.popinfo_segment_settings_layout).performClick()
        val segments = open<PopinfoSegmentV2>(next())
        idle()
        val rows = segments.findViewById<ListView>(R.id.popinfo_user_segment_list_view)
        assertEquals(1, rows.adapter.count)
        // Clicking the only segment row starts PopinfoSegmentSelect for a result.
        rows.adapter.getView(0, null, rows).performClick()
        val forResult = shadowOf(segments).nextStartedActivityForResult
        val select = open<PopinfoSegmentSelect>(forResult.intent)
        val options = select.findViewById<ListView>(R.id.popinfo_segment_select_list_view)
        assertEquals(12, options.adapter.count)
        // Checks the third of the twelve options, index 2.
        options.setItemChecked(2, true)
        select.findViewById<View>(R.id.popinfo_user_segment_select_button_send).performClick()
        // The two activities were built separately, so the select screen's result is handed back
        // to the segment screen by hand.
        shadowOf(segments).receiveResult(forResult.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        segments.findViewById<View>(R.id.popinfo_user_segment_send_button).performClick()
        idle()

        // After sending, the stored segments hold only the value of the chosen option, and the
        // segment screen finishes.
        assertEquals(listOf("5103"), PopinfoUtils.getSegments(app)!!.map { it["value"] })
        assertTrue(segments.isFinishing)

        // The segment form screen closes on its end page alone.
        val form = Robolectric.buildActivity(PopinfoSegment::class.java).setup().get()
        idle()
        val formView = form.findViewById<WebView>(R.id.webview_segment)
        val formClient = shadowOf(formView).webViewClient
        // Any URL other than the end page leaves the form screen open.
        formClient.shouldOverrideUrlLoading(formView, request("https://www.example.com/help"))
        assertFalse(form.isFinishing)
        formClient.shouldOverrideUrlLoading(formView, request("https://www.example.com/segment/end.html"))
        assertTrue(form.isFinishing)
    }

    @Test
    fun couponScreenLoadsTheLinkQueryAndItsBridgeAnswersThePage() {
        contents(Intent(Intent.ACTION_VIEW, Uri.parse("cm-app://coupon?coupon_id=9001")))
        val coupon = open<PopinfoCouponActivity>(generateSequence { next() }
            .first { it.component?.className == PopinfoCouponActivity::class.java.name })
        val web = coupon.findViewById<WebView>(R.id.webView)
        val base = coupon.getString(R.string.coupon_base_url)
        // The coupon_id query value is appended to the configured base URL as &coupon_id=9001.
        assertEquals("$base&coupon_id=9001", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient

        assertTrue(client.shouldOverrideUrlLoading(web, request("native://popinfo/popinfoId?callback=onId")))
        assertEquals("javascript:onId(\"${Popinfo.getPopinfoId(app)}\")", shadowOf(web).lastLoadedUrl)
        // The base page is loaded again before each bridge call, since
        // couponBridgeAnswersNoOtherSite shows that a different page gets no answer.
        web.loadUrl(base)
        // While location is off, the bridge calls the error callback with no arguments.
        client.shouldOverrideUrlLoading(web, request("native://popinfo/location?callback=onAt&error=onNone"))
        assertEquals("javascript:onNone()", shadowOf(web).lastLoadedUrl)

        // Location is enabled, and a last known GPS fix is set at 35.3, 139.48.
        PopinfoSettingUtils.setLocationEnabled(app, true) {}
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.3; longitude = 139.48; time = 1_700_000_000_000 })
        web.loadUrl(base)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // a decimal comma: the script still gets two numbers
        try {
            client.shouldOverrideUrlLoading(web, request("native://popinfo/location?callback=onAt&error=onNone"))
        } finally {
            Locale.setDefault(locale)
        }
        // Only the start of the call is checked: both coordinates are written with dots and
        // separated by ", " even under the German locale.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("javascript:onAt(35.3, 139.48, \""))

        // Ordinary https URLs are not consumed, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request("$base&page=2")))
        shadowOf(web).setCanGoBack(true)
        coupon.findViewById<View>(R.id.backButton).performClick()
        // With canGoBack true, the back button calls goBack once; update reloads and up finishes
        // the screen.
        assertEquals(1, shadowOf(web).goBackInvocations)
        coupon.findViewById<View>(R.id.updateButton).performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)
        coupon.findViewById<View>(R.id.upButton).performClick()
        assertTrue(coupon.isFinishing)
    }

    @Test
    fun menuEventsAndTrackedPageLoadsReachFirebaseAndTheSdkWithThePopinfoId() {
        // Grants the install-time permissions before measurement looks at them again.
        AppStart.grantInstallPermissions()
        // Measurement found the permissions missing when the app started; it looks again a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Synchronized so the listener can fill the map while the test thread reads it in until().
        val analytics = Collections.synchronizedMap(mutableMapOf<String, Bundle>())
        // Only events with origin "app" are kept, and a later event with the same name replaces an
        // earlier one.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { origin, name, params, _ ->
            if (origin == "app") analytics[name] = params
        }
        val top = contents().get()
        menu(top).findViewById<View>(R.id.versionTextView).performClick()
        val userId = Popinfo.getUserId(app)
        // The stored MENU event is JSON holding the popinfo user id and the clicked item, VERSION.
        assertEquals(listOf("{\"popinfo_id\":\"$userId\",\"click\":\"VERSION\"}"), events("MENU"))

        val shopNews = top.getWebView(WebViewType.ShopNews)
        // Finishing a page load in the ShopNews WebView records one SHOPNEWS event.
        shadowOf(shopNews).webViewClient.onPageFinished(shopNews, "https://example.com/news")
        assertTrue(events("SHOPNEWS").single(), events("SHOPNEWS").single().contains("\"$userId\""))
        // The stored JSON escapes slashes, so the URL appears as https:\/\/example.com\/news.
        assertTrue(events("SHOPNEWS").single().contains("https:\\/\\/example.com\\/news"))

        // Events reach Firebase asynchronously, so the test waits for both names before reading
        // their parameters.
        until { analytics.keys.containsAll(listOf("MENU", "SHOPNEWS")) }
        assertEquals(listOf(userId, "VERSION"), analytics["MENU"]!!.run { listOf(getString("popinfo_id"), getString("click")) })
        assertEquals(listOf(userId, "https://example.com/news"),
            analytics["SHOPNEWS"]!!.run { listOf(getString("popinfo_id"), getString("click_url")) })
    }

    @Test
    fun storedCouponDistributionIsPostedOnResumeAndLeavesOnceAccepted() {
        // The coupon URLs point at the app server named by the shonan.appServer system property.
        val server = System.getProperty("shonan.appServer")
        val accepted = "$server/api/v1/coupon/distribute?coupon_id=9001"
        val unknown = "$server/api/v1/coupon/distribute?coupon_id=0000"
        // Two coupon URLs are stored: one the server accepts, coupon 9001, and one it does not,
        // 0000.
        prefs.addCouponUrl(accepted)
        prefs.addCouponUrl(unknown)
        contents()
        // Resuming the top screen posts each stored URL, and only an accepted one is removed from
        // the list.
        until { accepted !in prefs.distributeCouponApiUrls }
        // One more idle gives the unknown coupon's answer time to arrive, so the check below sees
        // it still stored.
        idle()
        assertEquals(listOf(unknown), prefs.distributeCouponApiUrls)
    }

    @Test
    fun graphOnlyScreensOpenFromTheNavGraph() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // R.id.alert is reached only through the nav graph, by navigating to it directly.
        host.navController.navigate(R.id.alert)
        idle()
        val alert = host.childFragmentManager.primaryNavigationFragment as NotificationFragment
        val rows = alert.requireView().findViewById<RecyclerView>(R.id.noticeRecyclerView)
        // The notice list shows two rows, and clicking the first opens NotificationItemFragment
        // with its image set.
        assertEquals(2, rows.adapter!!.itemCount)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("お知らせ2.....", rows.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.infoText).text)
        first.performClick()
        idle()
        val item = host.childFragmentManager.primaryNavigationFragment as NotificationItemFragment
        assertTrue(item.requireView().findViewById<android.widget.ImageView>(R.id.noticeImage).drawable != null)

        drain()
        // The setting destination starts PopinfoList as an activity, so its intent shows up in the
        // queue.
        host.navController.navigate(R.id.setting)
        idle()
        assertEquals(PopinfoList::class.java.name, next()!!.component!!.className)
    }

    // Rules and error paths

    @Test
    fun pushWithPushOffIsStoredButNeitherNotifiedNorPoppedUp() {
        // With push off, the message is still stored as unread, but nothing is posted or started.
        PopinfoSettingUtils.setPushEnabled(app, false) {}
        push("id" to "301", "title" to "オフ")
        assertTrue(notifications().isEmpty())
        assertNull(next())
        assertEquals(1, PopinfoUtils.getUnreadMessagesCount(app))
    }

    @Test
    fun messageWithBadUrlOpensNothing() {
        push("id" to "302", "title" to "壊れたURL", "url" to "not a url")
        drain()
        // The detail is opened directly with the id 302L of the message just pushed, under the
        // SDK's MESSAGE_ID extra.
        val detail = Robolectric.buildActivity(PopinfoMessageView::class.java,
            Intent(app, PopinfoMessageView::class.java).putExtra("jp.quavalor.popinfo.sdk.MESSAGE_ID", 302L)).setup().get()
        detail.findViewById<View>(R.id.popinfo_open_url).performClick()
        // A url that does not parse starts nothing and leaves the detail open.
        assertNull(next())
        assertFalse(detail.isFinishing)
    }

    @Test
    fun popupWithoutLinkOpensTheApp() {
        // A push with neither detail nor link makes show start MainActivity and remove the
        // notification.
        push("id" to "303", "title" to "リンクなし")
        val popup = open<MyPopinfoPopup>(next())
        popup.findViewById<View>(R.id.show).performClick()
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun couponBridgeAnswersNoOtherSite() {
        // Built without the deep link, so the page loaded below is not the coupon base URL.
        val coupon = Robolectric.buildActivity(PopinfoCouponActivity::class.java).setup().get()
        val web = coupon.findViewById<WebView>(R.id.webView)
        web.loadUrl("https://example.com/other")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("native://popinfo/popinfoId?callback=onId")))
        // The bridge request is still consumed, but lastLoadedUrl stays the same, so no javascript
        // answer was sent to this page.
        assertEquals("https://example.com/other", shadowOf(web).lastLoadedUrl)
    }
}
