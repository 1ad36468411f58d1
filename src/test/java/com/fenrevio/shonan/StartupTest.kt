/*
 * Robolectric tests of app start: MyApplication.onCreate keeps the stored version and may clear
 * the e-money request, and MainActivity's nav graph goes from the splash to the tutorial, the
 * favourite picker or ContentsActivity. The version check's answer comes from the folder named by
 * AppServerStub.DATA_DIR_PROPERTY. serveData() fills a temporary folder and sets that property,
 * and tearDown clears it so the next test gets the default answers. setUp fixes the three prefs
 * flags each test depends on, and tests that need other values change them before calling
 * launchMain(). Because answers arrive on other threads, waitUntil() alternates looper idling with
 * real sleeps.
 */
package com.fenrevio.shonan

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.fenrevio.shonan.stubserver.AppServerStub
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** App start, splash routing, version check and tutorial, from MainActivity on. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * Each serveData() call gets a fresh folder from this rule, and the rule deletes the folders
     * after the test.
     */
    @get:Rule
    val temp = TemporaryFolder()

    @Before
    fun setUp() {
        AppStart.pointAppAtStubServer()
        // The app reads these through the process-wide `prefs`; set each one a test relies on.
        prefs.didRequestEMoney = true
        prefs.favoriteShopIds = mutableListOf()
        prefs.isFinishTutorial = false
    }

    @After
    fun tearDown() {
        System.clearProperty(AppServerStub.DATA_DIR_PROPERTY)
    }

    @Test
    fun appStart_setsUpTheAppAndResetsTheEMoneyRequestBelow130() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // Lets start-up work queued on the main looper finish before its results are checked.
        idle()
        val sdk = app.getSharedPreferences("popinfo_ids", 0)
        assertNotNull(sdk.getString("popinfo_id", null))
        // An FCM token fetch made while offline fails, so no token is stored.
        assertNull("the offline FCM token fetch fails and is dropped", sdk.getString("fcm_token", null))
        assertNotNull(app.trackingModel)
        // Every start stores the current version name, 1.3.3.
        assertEquals("1.3.3", MyApplication.prefs.lastVersionName)

        // The next starts, after an update from an older version.
        MyApplication.prefs.lastVersionName = "1.2.9"
        MyApplication.prefs.didRequestEMoney = true
        app.onCreate()
        assertFalse(MyApplication.prefs.didRequestEMoney)
        assertEquals("1.3.3", MyApplication.prefs.lastVersionName)

        // 1.3.0 is not below the threshold, so the flag stays set.
        MyApplication.prefs.lastVersionName = "1.3.0"
        MyApplication.prefs.didRequestEMoney = true
        app.onCreate()
        assertTrue(MyApplication.prefs.didRequestEMoney)
        assertEquals("1.3.3", MyApplication.prefs.lastVersionName)
    }

    @Test
    fun splash_sendsToTutorialFirst_thenStraightToContentsWhenFavouritesAreStored() {
        // If didRequestEMoney is false, the splash goes to the tutorial even when a favourite is
        // stored.
        prefs.didRequestEMoney = false
        prefs.favoriteShopIds = mutableListOf("1")
        assertEquals(R.id.tutorial, launchMain().destination())

        // With the flag set and a favourite stored, MainActivity starts ContentsActivity and
        // finishes.
        prefs.didRequestEMoney = true
        val activity = launchMain()
        assertEquals(ContentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun versionCheck_currentVersionGoesOnToTheFavouritePicker() {
        // With the tutorial done and the current version served, the splash goes on to the
        // favourite picker.
        prefs.isFinishTutorial = true
        val activity = launchMain()
        waitUntil { activity.destination() == R.id.favorite_shop }
    }

    @Test
    fun versionCheck_answerAfterTheSplashIsLeftIsDropped() {
        prefs.isFinishTutorial = true
        val crashes = AppStart.recordCrashes()
        // asked reaches zero once the version request arrives, and the answer is held until the
        // test releases it.
        val (asked, answer) = AppStart.holdAnswers("/app_version_android.json")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { asked.count == 0L }
        // The activity is destroyed while its request is still waiting for an answer.
        controller.pause().stop().destroy()
        answer.countDown()
        // About a second of looping and real time lets the late answer be handled; the recorded
        // crashes must stay empty.
        repeat(20) { idle(); Thread.sleep(50) }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun versionCheck_requiredVersionAbove133_updateDialogOpensTheUpdateUrlAndFinishes() {
        val url = "https://example.com/update"
        // A required version of 1.4.0 is above the app's 1.3.3, so a dialog that cannot be
        // cancelled offers the update.
        serveData("""{"required_version": "1.4.0", "update_url": "$url", "type": "android"}""")
        val activity = launchMain()

        val dialog = latestDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(url, next.dataString)
        assertTrue(activity.isFinishing)
        // The activity finishes from the splash, having opened the update_url with ACTION_VIEW.
        assertEquals(R.id.splash, activity.destination())
    }

    @Test
    fun versionCheck_serverFailure_retryDialogAsksAgain() {
        // A data folder with no app_version.json makes the version check fail, which shows a retry
        // dialog.
        serveData(null)
        val activity = launchMain()

        val dialog = latestDialog()
        assertEquals(R.id.splash, activity.destination())
        assertEquals("リトライ", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // With the property cleared, the retry gets the default answer, which leads to the
        // tutorial.
        System.clearProperty(AppServerStub.DATA_DIR_PROPERTY)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.destination() == R.id.tutorial }
    }

    @Test
    fun tutorial_fourStepsWithDots_termsEnableSkip_skipFinishesIntoThePicker() {
        prefs.didRequestEMoney = false
        val activity = launchMain()
        val pager = activity.findViewById<ViewPager2>(R.id.walkThroughPager)
        val dots = activity.findViewById<TabLayout>(R.id.step_indicator)
        val footer = activity.findViewById<View>(R.id.walkThroughFooter)
        val skip = activity.findViewById<Button>(R.id.skipButton)
        // Four pages with one dot each; the footer stays invisible until the last page.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, dots.tabCount)
        assertEquals(View.INVISIBLE, footer.visibility)

        // Jumps to the last page, index 3, without smooth scrolling.
        pager.setCurrentItem(3, false)
        idle()
        assertEquals(3, dots.selectedTabPosition)
        assertEquals(View.VISIBLE, footer.visibility)
        assertTrue(skip.isShown && skip.height > 0)
        // On the last page the dots are hidden and the skip button is shown but disabled.
        assertEquals(View.INVISIBLE, dots.visibility)
        assertFalse(skip.isEnabled)

        activity.findViewById<TextView>(R.id.termTextView).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewWithNavControllerActivity::class.java.name, terms.component?.className)
        // The terms screen gets the terms URL as its loadUrl extra, and opening it enables skip.
        assertEquals(activity.getString(R.string.web_view_url_term), terms.getStringExtra("loadUrl"))
        assertTrue(skip.isEnabled)

        skip.performClick()
        idle()
        // Skip stores that the tutorial is finished and navigates to the favourite picker.
        assertTrue(prefs.isFinishTutorial)
        assertEquals(R.id.favorite_shop, activity.destination())
    }

    private fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Null when the nav controller has no current destination.
     */
    private fun MainActivity.destination(): Int? {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    /** Points the app server stand-in at a data folder holding this app_version.json, or none. */
    private fun serveData(appVersion: String?) {
        val dir = temp.newFolder()
        // Passing null leaves the folder empty.
        appVersion?.let { File(dir, "app_version.json").writeText(it) }
        System.setProperty(AppServerStub.DATA_DIR_PROPERTY, dir.path)
    }

    private fun latestDialog(): AlertDialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Runs the tasks that are due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while the stand-in's answers come in, for at most 15 seconds. */
    private fun waitUntil(done: () -> Boolean) {
        // 300 rounds of 50 ms real sleep give at most 15 seconds, with the condition checked after
        // each idle.
        repeat(300) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("not reached in time", done())
    }
}
