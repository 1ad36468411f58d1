/*
 * Robolectric tests cover login, forced login, the member and draft cards, membership
 * registration, token expiry and error paths, all driven from ContentsActivity against
 * AppServerStub. setUp stores one favourite and clears the login, auth, user and draft prefs.
 * openTopAsDraftUser opens the top screen and waits for the draft card; openTopAsMember builds on
 * it by storing a login made directly with LoginRequest. Sheets are looked up as fragments by tag,
 * with "f0" and "f1" as the points and e-money pages. until polls through idle, and answers are
 * held with AppStart.holdAnswers or made to fail by stopping the stub.
 */
package com.fenrevio.shonan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.text.Html
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenrevio.shonan.model.contents.ApiResponseBaseModel
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.contents.UserDraftModel
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.model.network.restful.LoginRequest
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.top.login.ForceLoginActivity
import com.fenrevio.shonan.ui.top.membership.LoginFragment
import com.fenrevio.shonan.ui.top.membership.MembershipFragment
import com.fenrevio.shonan.ui.top.membership.TentativeMembershipFragment
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.fenrevio.shonan.stubserver.AppServerStub
import com.google.zxing.BinaryBitmap
import com.sun.net.httpserver.HttpServer
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.security.MessageDigest
import java.time.Duration
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.logging.LogRecord
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Login, forced login, member card, draft card and register membership, run from
 * the top screen (ContentsActivity with favourites stored) against the app server stand-in's members.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by openTopAsDraftUser; reading top before that call throws.
     */
    private lateinit var controller: ActivityController<ContentsActivity>
    /**
     * A getter, so it always returns the activity of the current controller.
     */
    private val top get() = controller.get()

    @Before
    fun setUp() {
        AppStart.pointAppAtStubServer()
        // One stored favourite lets ContentsActivity open as the top screen rather than sending
        // the user to the picker.
        prefs.favoriteShopIds = mutableListOf("101")
        prefs.login = LoginModel()
        prefs.auth = AuthModel()
        prefs.userInfo = UserInfoModel()
        prefs.draftUser = UserDraftModel()
        prefs.draftToken = ""
        prefs.draftTokenExpire = ""
        prefs.pointUpdateDate = ""
        prefs.emoneyUpdateDate = ""
    }

    // ---- helpers -----------------------------------------------------------------------------------

    private fun idle() = repeat(5) {
        // Each round advances the looper clock 100 ms, running any delayed tasks that fall due,
        // then sleeps 20 ms of real time for network threads: 500 ms of looper time per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun until(what: String, condition: () -> Boolean) {
        // Up to 150 idle calls; the final assert names what timed out.
        repeat(150) { if (condition()) return; idle() }
        assertTrue("timed out: $what", condition())
    }

    /** The top screen of a user who has registered favourites: a draft user whose card shows. */
    private fun openTopAsDraftUser() {
        controller = Robolectric.buildActivity(ContentsActivity::class.java).setup()
        // The draft user counts as ready only once it is stored and the splash image is hidden.
        until("draft user") { prefs.draftUser.isSuccess && top.v<View>(R.id.splashImageView).visibility == View.GONE }
        // The next members load binds the draft user's app and member numbers, as on the user's next start.
        controller.pause().resume()
        until("draft card") { prefs.draftUser.user?.memberNumber != null && top.v<View>(R.id.draftPointManageLayout).isShown }
    }

    /** The same user after a login (stored as the login sheet stores it), back on the top screen. */
    private fun openTopAsMember(loginId: String, password: String) {
        openTopAsDraftUser()
        // Login is called directly, and the result is stored as the login sheet would store it.
        prefs.login = login(loginId, password)
        controller.pause().resume()
        until("member card") { top.v<View>(R.id.memberPointManageLayout).isShown }
    }

    private fun login(loginId: String, password: String): LoginModel {
        var answer = LoginModel()
        val done = CountDownLatch(1)
        // The answer comes back on another thread, so the latch makes this call wait for it before
        // returning.
        LoginRequest().post(loginId, password, "") { answer = it; done.countDown() }
        done.await()
        return answer
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    /**
     * Removed fragments can still be found by tag, so only added ones count; null means the sheet
     * is closed.
     */
    private fun fragment(tag: String): Fragment? = top.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }

    private fun typeLogin(login: Fragment, loginId: String, password: String) {
        login.v<EditText>(R.id.mailAddressEdit).setText(loginId)
        login.v<EditText>(R.id.passwordEdit).setText(password)
        login.v<View>(R.id.login).performClick()
    }

    /**
     * Pass the count from before the action, so a dialog shown earlier is not taken as the new
     * one.
     */
    private fun newDialog(shownBefore: Int): Dialog {
        until("dialog") { ShadowDialog.getShownDialogs().size > shownBefore }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.message() = findViewById<TextView>(android.R.id.message).text.toString()
    /**
     * button1 is the positive button, and idling afterwards lets its action run.
     */
    private fun Dialog.ok() { findViewById<View>(android.R.id.button1).performClick(); idle() }

    private fun drawableId(view: ImageView) = shadowOf(view.drawable).createdFromResId
    private fun backgroundId(view: View) = shadowOf(view.background).createdFromResId

    /**
     * Copies the bitmap's pixels into a zxing luminance source and decodes whatever code format it
     * finds.
     */
    private fun qrText(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * The key is the SHA-256 of the encrypt_key string. The URL-safe Base64 value carries a
     * 16-byte IV followed by AES/CBC ciphertext with PKCS5 padding.
     */
    private fun decrypt(value: String): String {
        val key = MessageDigest.getInstance("SHA-256").digest(app.getString(R.string.encrypt_key).toByteArray())
        val bytes = Base64.decode(value, Base64.URL_SAFE)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes.copyOf(16)))
        return String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)))
    }

    /**
     * Lowercase hex with two digits per byte, compared with the hash parameter in
     * registerMembership.
     */
    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Fails the test when nothing was started; a successful read also removes the intent from the
     * queue.
     */
    private fun nextStarted(): Intent = shadowOf(top).nextStartedActivity ?: error("no activity started")

    // ---- flows -------------------------------------------------------------------------------------

    /** The top card's login button opens the login sheet (after another sheet was opened and closed). */
    @Test
    fun loginFromTheTopCard() {
        // The draft card is opened and closed first, so the login button is tested after another
        // sheet has been on the stack.
        openTopAsDraftUser()
        openMemberCard()
        until("draft card") { fragment(TentativeMembershipFragment.TAG) != null }
        top.onBackPressedDispatcher.onBackPressed()
        idle()
        top.v<View>(R.id.memberLoginButton).performClick()
        idle()
        val login = fragment("LoginFragment")!!

        // With both fields empty, the error text and red frames show.
        login.v<View>(R.id.login).performClick()
        val error = login.v<TextView>(R.id.login_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(Html.fromHtml(app.getString(R.string.point_login_error), 0).toString(), error.text.toString())
        assertEquals(R.drawable.login_error_frame, backgroundId(login.v(R.id.mailAddressEdit)))
        assertEquals(R.drawable.login_error_frame, backgroundId(login.v(R.id.passwordEdit)))

        login.v<View>(R.id.passwordReminder).performClick()
        val reminder = nextStarted()
        assertEquals(WebViewWithNavControllerActivity::class.java.name, reminder.component?.className)
        assertEquals(app.getString(R.string.membership_remind_password), reminder.getStringExtra("loadUrl"))

        // Counted before the wrong password so newDialog waits for the dialog it causes.
        val shown = ShadowDialog.getShownDialogs().size
        typeLogin(login, "hanako@example.com", "wrong")
        val dialog = newDialog(shown)
        assertEquals("メールアドレスまたはパスワードが正しくありません。", dialog.message())
        // A refused login leaves the stored login logged out.
        assertTrue(!prefs.login.isLogin)
        dialog.ok()

        // What the login sends, its password among it, is not written to the log.
        val logged = Collections.synchronizedList(mutableListOf<String>())
        // The handler is added on the root java.util.logging logger and records every message
        // during the successful login only.
        val log = object : java.util.logging.Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(log)
        typeLogin(login, "hanako@example.com", "hanako1234")
        until("member card") { top.v<View>(R.id.memberPointManageLayout).isShown }
        // Removed straight after the login completes, so later logging is not captured.
        Logger.getLogger("").removeHandler(log)
        assertTrue(logged.none { it.contains("hanako1234") })
        assertTrue(prefs.login.isLogin)
        assertEquals(app.getString(R.string.top_point_pt, 1250), top.v<TextView>(R.id.pointTextView).text.toString())
        until("sheet closed") { fragment("LoginFragment") == null }

        // Another member logs in through the login link: the top card and the member card show that member.
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cm-app://com.fenrevio.shonan/login"))).resume()
        until("login sheet") { fragment("LoginFragment") != null }
        typeLogin(fragment("LoginFragment")!!, "taro@example.com", "taro5678")
        until("second member's card") { top.v<TextView>(R.id.pointTextView).text.toString() == app.getString(R.string.top_point_pt, 80) }
        openMemberCard()
        until("points page") { pointsShown() }
        // The points page shows 80 here, a figure too small to need a separator.
        assertEquals("80", fragment("f0")!!.v<TextView>(R.id.point).text.toString())
        fragment("MemberFragment")!!.v<View>(R.id.switchEMoneyTabButton).performClick()
        until("e-money page") { fragment("f1")?.view?.findViewById<TextView>(R.id.e_money)?.text?.isNotEmpty() == true }
        assertEquals("0", fragment("f1")!!.v<TextView>(R.id.e_money).text.toString())
    }

    /** The stored login was superseded by a login elsewhere; the top card's auto login sends the user to log in again. */
    @Test
    fun forcedLogin() {
        openTopAsDraftUser()
        // The stored login is superseded by a second login of the same account, so the auto login
        // on resume is refused and a dialog shows.
        prefs.login = login("taro@example.com", "taro5678")
        login("taro@example.com", "taro5678")
        val shown = ShadowDialog.getShownDialogs().size
        controller.pause().resume()
        val dialog = newDialog(shown)
        assertEquals("ログインの有効期限が切れました。再度ログインしてください。", dialog.message())
        dialog.ok()

        // ForceLoginActivity is started for a result; Robolectric only queues it, so the test
        // builds it from the same intent.
        val request = shadowOf(top).nextStartedActivityForResult.intent
        assertEquals(ForceLoginActivity::class.java.name, request.component?.className)
        val force = Robolectric.buildActivity(ForceLoginActivity::class.java, request).setup().get()
        val form = force.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!
        // Its X leaves the form in place: the user must log in.
        form.v<View>(R.id.pointClose).performClick()
        idle()
        assertTrue(form.isVisible && !force.isFinishing)
        typeLogin(form, "taro@example.com", "taro5678")
        until("forced login closes") { force.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(force).resultCode)

        // Passing the result back makes the top screen load the member card for the new login.
        shadowOf(top).receiveResult(request, shadowOf(force).resultCode, shadowOf(force).resultIntent)
        until("member card") { top.v<View>(R.id.memberPointManageLayout).isShown }
        assertEquals(app.getString(R.string.top_point_pt, 80), top.v<TextView>(R.id.pointTextView).text.toString())
    }

    /** The drawer's points item opens the member card. */
    @Test
    fun memberCard() {
        openTopAsMember("hanako@example.com", "hanako1234")
        openMemberCard()
        until("points page") { pointsShown() }
        val member = fragment("MemberFragment")!!
        val points = fragment("f0")!!
        assertEquals("2800000000011", points.v<TextView>(R.id.number).text.toString())
        // The QR code holds the card number followed by further digits.
        assertEquals("28000000000114821", qrText(points.v(R.id.qrImage)))
        assertEquals("1,250", points.v<TextView>(R.id.point).text.toString())
        assertEquals("2027年03月31日に失効予定のポイント 300 pt", points.v<TextView>(R.id.expirationDate1).text.toString())
        assertTrue(points.v<TextView>(R.id.updateTime).text.matches(Regex("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d時点")))
        assertEquals(View.GONE, points.v<View>(R.id.descriptionHouseCardView).visibility)
        // The header is picked by the Tokyo hour: 5 to 11 gives morning, 12 to 16 noon, and any
        // other hour night. At 17, for example, the night drawable is expected.
        val hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))[Calendar.HOUR_OF_DAY]
        val header = if (hour in 5..11) R.drawable.point_morning else if (hour in 12..16) R.drawable.point_noon else R.drawable.point_night
        assertEquals(header, drawableId(member.v(R.id.memberPointImageView)))

        // The value is cleared first, so only the update can put it back.
        points.v<TextView>(R.id.point).text = ""
        points.v<View>(R.id.updateButton).performClick()
        until("points updated") { points.v<TextView>(R.id.point).text.toString() == "1,250" }

        val settings = points.v<RecyclerView>(R.id.settingRecyclerView)
        assertSettingNamesShow(settings, 5)
        settings.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val page = nextStarted()
        assertEquals(app.getString(R.string.membership_point_history), page.getStringExtra("loadUrl"))
        // The history page gets the login's ukey as a cookie, and the next line ensures it was not
        // empty.
        assertEquals("ukey=${prefs.login.ukey};", page.getStringExtra("cookies"))
        assertTrue(prefs.login.ukey.isNotEmpty())

        points.v<View>(R.id.e_money_detail_button).performClick()
        // The house card link's uid decrypts to the card number, and kbn decrypts to "2" for a
        // member; registerMembership shows "1" for a draft user.
        val houseCard = nextStarted().data!!
        assertEquals("2800000000011", decrypt(houseCard.getQueryParameter("uid")!!))
        assertEquals("2", decrypt(houseCard.getQueryParameter("kbn")!!))

        member.v<View>(R.id.switchEMoneyTabButton).performClick()
        until("e-money page") { fragment("f1")?.view?.findViewById<TextView>(R.id.e_money)?.text?.isNotEmpty() == true }
        // The tab button moves the pager to page 1 and swaps the tab image.
        assertEquals(1, member.v<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(R.drawable.point_tab_shonanpay, drawableId(member.v(R.id.tabSwitchImageView)))
        val emoney = fragment("f1")!!
        assertEquals("3,200", emoney.v<TextView>(R.id.e_money).text.toString())
        assertEquals("2029年12月31日に失効予定の残高 3,200円", emoney.v<TextView>(R.id.expirationDate).text.toString())
        assertSettingNamesShow(emoney.v(R.id.settingRecyclerView), 3)
        emoney.v<TextView>(R.id.e_money).text = ""
        emoney.v<View>(R.id.updateButton).performClick()
        until("e-money updated") { emoney.v<TextView>(R.id.e_money).text.toString() == "3,200" }
    }

    /** Each settings row's name has room to show. */
    private fun assertSettingNamesShow(settings: RecyclerView, rows: Int) {
        // childCount counts only laid-out rows, so every expected row must fit on screen.
        assertEquals(rows, settings.childCount)
        for (i in 0 until rows) {
            val name = settings.getChildAt(i).findViewById<TextView>(R.id.setting_item_name)
            // The name fits when its view width is at least the measured width of its text.
            assertTrue(name.text.toString(), name.text.isNotEmpty() && name.width >= name.paint.measureText(name.text.toString()))
        }
    }

    /** The top card of a draft user opens the draft card; its expired draft token is renewed first. */
    @Test
    fun draftCard() {
        openTopAsDraftUser()
        val oldToken = prefs.draftToken
        // An expiry in the past makes the card renew the draft token before loading.
        prefs.draftTokenExpire = "2000/01/01 00:00:00"
        top.v<View>(R.id.draftPointManageLayout).performClick()
        until("draft points page") { fragment("f0")?.view?.findViewById<TextView>(R.id.number)?.text?.isNotEmpty() == true }
        assertNotEquals(oldToken, prefs.draftToken)
        // Compared as strings: the expiry begins with the year, so anything after the year 2000
        // sorts above "2001".
        assertTrue(prefs.draftTokenExpire > "2001")
        val card = fragment(TentativeMembershipFragment.TAG)!!
        val points = fragment("f0")!!
        val user = prefs.userInfo.user!!
        assertEquals(user.userId, points.v<TextView>(R.id.number).text.toString())
        // The draft card's QR code is the user id followed by the auth code.
        assertEquals(user.userId + user.authCode, qrText(points.v(R.id.qrImage)))
        assertEquals("0", points.v<TextView>(R.id.point).text.toString())
        points.v<TextView>(R.id.point).text = ""
        points.v<View>(R.id.updateButton).performClick()
        until("points updated") { points.v<TextView>(R.id.point).text.toString() == "0" }

        card.v<View>(R.id.switchEMoneyTabButton).performClick()
        until("e-money page") { fragment("f1")?.view?.findViewById<TextView>(R.id.e_money)?.text?.isNotEmpty() == true }
        val emoney = fragment("f1")!!
        assertEquals(app.getString(R.string.e_money_description_draft_user), emoney.v<TextView>(R.id.descriptionHouseCardTextView).text.toString())
        emoney.v<TextView>(R.id.e_money).text = ""
        emoney.v<View>(R.id.updateButton).performClick()
        until("e-money updated") { emoney.v<TextView>(R.id.e_money).text.toString() == "0" }

        card.v<View>(R.id.memberRegister).performClick()
        idle()
        assertTrue(fragment("MembershipFragment") is MembershipFragment)
        top.onBackPressedDispatcher.onBackPressed()
        idle()
        card.v<View>(R.id.memberLogin).performClick()
        idle()
        assertTrue(fragment("LoginFragment") is LoginFragment)
    }

    /** The top card's register button (its sheet closes alone); a card holder's signed page, whose login result opens login. */
    @Test
    fun registerMembership() {
        openTopAsDraftUser()
        top.v<View>(R.id.memberRegistButton).performClick()
        idle()
        // Its close button closes the sheet, not the top screen.
        fragment("MembershipFragment")!!.v<View>(R.id.pointClose).performClick()
        idle()
        assertTrue(fragment("MembershipFragment") == null && !top.isFinishing)
        top.v<View>(R.id.memberRegistButton).performClick()
        idle()
        val register = fragment("MembershipFragment")!!

        register.v<View>(R.id.notHaveCard).performClick()
        val houseCard = nextStarted().data!!
        // For a draft user without a card, uid decrypts to the user id and kbn to "1".
        assertEquals(prefs.userInfo.user!!.userId, decrypt(houseCard.getQueryParameter("uid")!!))
        assertEquals("1", decrypt(houseCard.getQueryParameter("kbn")!!))

        // Having a card opens a page started for a result, with a signed URL.
        register.v<View>(R.id.havingCard).performClick()
        val request = shadowOf(top).nextStartedActivityForResult.intent
        val url = Uri.parse(request.getStringExtra("loadUrl"))
        val draft = prefs.draftUser.user!!
        val time = url.getQueryParameter("ts")!!
        assertEquals(draft.memberNumber, url.getQueryParameter("member_no"))
        // hash is the SHA-256 hex of member number, password and ts concatenated; ts has 14
        // digits.
        assertEquals(sha256(draft.memberNumber + draft.userPw + time), url.getQueryParameter("hash"))
        assertTrue(time.matches(Regex("\\d{14}")))

        val web = Robolectric.buildActivity(WebViewWithNavControllerActivity::class.java, request).setup().get()
        val webView = web.v<WebView>(R.id.webView)
        // Simulates the page navigating to the login deep link, which finishes the web activity;
        // passing its result back opens the login sheet.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("cm-app://com.fenrevio.shonan/login")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(web.isFinishing)
        shadowOf(top).receiveResult(request, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        idle()
        typeLogin(fragment("LoginFragment")!!, "hanako@example.com", "hanako1234")
        // After the login, both the login sheet and the membership sheet underneath it close.
        until("both sheets closed after the login") {
            fragment("LoginFragment") == null && fragment("MembershipFragment") == null
        }
    }

    // ---- rules and error paths ---------------------------------------------------------------------

    private fun openMemberCard() {
        top.v<View>(R.id.pointManageTextView).performClick()
        idle()
    }

    private fun pointsShown() = fragment("f0")?.view?.findViewById<TextView>(R.id.number)?.text?.isNotEmpty() == true

    /** The member card reuses the member's token while the stored token expiry lasts, and logs in again once it has passed. */
    @Test
    fun memberTokenExpiry() {
        openTopAsMember("hanako@example.com", "hanako1234")
        val token = prefs.auth.accessToken
        openMemberCard()
        until("points page") { pointsShown() }
        assertEquals(token, prefs.auth.accessToken)

        top.onBackPressedDispatcher.onBackPressed()
        idle()
        // Expiring the stored date makes the member card log in again instead of reusing the
        // token.
        prefs.draftTokenExpire = "2000/01/01 00:00:00"
        openMemberCard()
        until("points page after a new login") { pointsShown() && prefs.auth.accessToken != token }
        assertEquals("1,250", fragment("f0")!!.v<TextView>(R.id.point).text.toString())
    }

    /** Auto login answers: E0007-6002 (logged in elsewhere) → dialog, then forced login; E0007-6001 (unknown) → a new draft id. */
    @Test
    fun autoLoginAnswers() {
        openTopAsMember("hanako@example.com", "hanako1234")
        // A second login of the same account supersedes the stored one, so the expired-token auto
        // login is refused.
        login("hanako@example.com", "hanako1234")
        prefs.draftTokenExpire = "2000/01/01 00:00:00"
        val shown = ShadowDialog.getShownDialogs().size
        openMemberCard()
        val dialog = newDialog(shown)
        assertEquals("ログインの有効期限が切れました。再度ログインしてください。", dialog.message())
        dialog.ok()
        assertEquals(ForceLoginActivity::class.java.name, nextStarted().component?.className)

        top.onBackPressedDispatcher.onBackPressed()
        idle()
        // With a secure code the server does not know, the app drops the login, numbers a new
        // draft user and shows the draft card.
        prefs.login = prefs.login.apply { secureCode = "unknown" }
        val draftToken = prefs.draftToken
        openMemberCard()
        until("draft card") { fragment(TentativeMembershipFragment.TAG) != null }
        assertTrue(fragment("MemberFragment") == null)
        assertTrue(!prefs.login.isLogin && prefs.draftUser.isSuccess)
        assertNotEquals(draftToken, prefs.draftToken)
    }

    /** A long pull closes the top sheet alone: the draft card opened from the top card stays under the drawer's one. */
    @Test
    fun pullClosesOnlyTheTopSheet() {
        openTopAsDraftUser()
        top.v<View>(R.id.draftPointManageLayout).performClick()
        idle()
        openMemberCard()
        // Both cards are on the back stack, one from the top card and one from the drawer.
        until("two draft cards") { top.supportFragmentManager.backStackEntryCount == 2 }
        val scroll = fragment(TentativeMembershipFragment.TAG)!!.v<View>(R.id.topScrollView)
        // A down at y 50, then moves to 300 and 400, makes a pull of 350 px that should close only
        // the top sheet.
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        scroll.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
        scroll.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 100f, 400f, 0))
        idle()
        assertEquals(1, top.supportFragmentManager.backStackEntryCount)
    }

    /** Answers that come after their screen was left: what they carry is kept, and nothing touches the gone screen. */
    @Test
    fun answersAfterTheScreenIsLeft() {
        // Records crashes from here on, so any answer touching a destroyed screen shows up at the
        // end.
        val crashes = AppStart.recordCrashes()
        openTopAsDraftUser()
        top.v<View>(R.id.memberLoginButton).performClick()
        idle()
        // loggingIn reaches 0 when the request reaches the stub, and counting down loginAnswer
        // releases the held answer.
        val (loggingIn, loginAnswer) = AppStart.holdAnswers("/api/v1/auth/login")
        val login = fragment("LoginFragment")!!
        typeLogin(login, "hanako@example.com", "hanako1234")
        until("login asked") { loggingIn.count == 0L }
        // The sheet is closed while the answer is still held.
        login.v<View>(R.id.pointClose).performClick()
        idle()
        loginAnswer.countDown()
        // The late answer's login is still stored, even though its sheet is gone.
        until("login kept") { prefs.login.isLogin }
        controller.pause().resume()
        until("member card") { top.v<View>(R.id.memberPointManageLayout).isShown }

        // Both pages of the member card update with a secure code the server no longer knows: each numbers a
        // new draft user, and the app is left meanwhile.
        openMemberCard()
        until("points page") { pointsShown() }
        fragment("MemberFragment")!!.v<View>(R.id.switchEMoneyTabButton).performClick()
        until("e-money page") { fragment("f1")?.view?.findViewById<TextView>(R.id.e_money)?.text?.isNotEmpty() == true }
        prefs.login = prefs.login.apply { secureCode = "unknown" }
        prefs.draftTokenExpire = "2000/01/01 00:00:00"
        // Holds both pages' draft requests, so both answers arrive only after the activity is
        // destroyed.
        val (numbering, draftAnswers) = AppStart.holdAnswers("/api/v1/user/draft", requests = 2)
        fragment("f0")!!.v<View>(R.id.updateButton).performClick()
        fragment("f1")!!.v<View>(R.id.updateButton).performClick()
        until("draft users asked") { numbering.count == 0L }
        controller.pause().stop().destroy()
        draftAnswers.countDown()
        until("draft user") { !prefs.login.isLogin && prefs.draftUser.isSuccess }
        idle()
        // No recorded crashes means neither late answer touched a destroyed view.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A failed answer (the server out of reach) offers a retry, which fetches the points once it is back. */
    @Test
    fun failedAnswerRetries() {
        openTopAsMember("hanako@example.com", "hanako1234")
        openMemberCard()
        until("points page") { pointsShown() }
        val points = fragment("f0")!!
        points.v<TextView>(R.id.point).text = ""

        // Stops the HttpServer held in the stub's static server field and sets the field to null,
        // leaving the stub stopped.
        val field = AppServerStub::class.java.getDeclaredField("server").apply { isAccessible = true }
        val server = field.get(null) as HttpServer
        val port = server.address.port
        server.stop(0)
        field.set(null, null)
        val shown = ShadowDialog.getShownDialogs().size
        try {
            points.v<View>(R.id.updateButton).performClick()
            val dialog = newDialog(shown)
            assertEquals(ApiResponseBaseModel().message, dialog.message())
            // A failed update leaves the cleared value empty.
            assertEquals("", points.v<TextView>(R.id.point).text.toString())
        } finally {
            // Restarted on the same port before the retry is pressed.
            AppServerStub.start(port)
        }
        // The positive button retries, and that retry fills in the points again.
        ShadowDialog.getLatestDialog().ok()
        until("points after the retry") { points.v<TextView>(R.id.point).text.toString() == "1,250" }
        // The update button is enabled again after the retry.
        assertTrue(points.v<View>(R.id.updateButton).isEnabled)
    }

}
