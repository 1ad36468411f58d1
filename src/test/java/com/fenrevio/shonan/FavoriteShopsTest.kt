/*
 * Robolectric tests drive the favourite-shop picker, reached through MainActivity's splash, and
 * FavoriteSettingActivity against AppServerStub. They check RecyclerView rows, dialogs, the
 * process-wide prefs, RxBus events and the push SDK's segments. setUp points the app at the stub
 * and clears the favourite and draft prefs before any screen is built. Answers arrive on other
 * threads, so idleUntil pumps the main looper until a condition holds, and click and row idle it
 * after each action so views and handlers settle before asserting. withServerDown stops the stub
 * around a block to force failed answers, then restarts it on the same port.
 */
package com.fenrevio.shonan

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.model.contents.ApiResponseBaseModel
import com.fenrevio.shonan.model.contents.UserDraftModel
import com.fenrevio.shonan.presentation.rx.RxBus
import com.fenrevio.shonan.stubserver.AppServerStub
import com.fenrevio.shonan.ui.favoriteShop.FavoriteSettingActivity
import com.fenrevio.shonan.ui.top.ContentsActivity
import jp.quavalor.popinfo.sdk.PopinfoUtils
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
import org.robolectric.shadows.ShadowDialog
import java.net.URI

/** The favourite shop picker and the favourite settings, against the app server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoriteShopsTest {
    /**
     * A getter, so each read returns the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // This must come before any activity is built so every request the screens send goes to
        // the stub.
        AppStart.pointAppAtStubServer()
        // The app's `prefs` is cached for the process (the JVM here): clear what these tests read.
        prefs.favoriteShopIds = mutableListOf()
        prefs.favoriteShopSegmentIds = mutableListOf()
        // An empty token and a default UserDraftModel leave no draft user, so register has to
        // request one; later tests assert isSuccess stays false until that request succeeds.
        prefs.draftToken = ""
        prefs.draftUser = UserDraftModel()
    }

    // The three tabs list the stand-in's 12 shops by initial, by category group > category, and by floor.
    @Test
    fun pickerListsShopsByInitialCategoryAndFloor() {
        val a = openPicker()
        val initial = a.findViewById<RecyclerView>(R.id.firstLatterRecycler)
        // The 12 shops plus 8 header rows, one per initial. The first header is at position 0 and
        // its first shop at position 1, which is why the other tests click row 1.
        assertEquals(12 + 8, initial.adapter!!.itemCount) // 8 initials
        assertEquals("ア", row(initial, 0).findViewById<TextView>(R.id.firstLetter).text)
        assertEquals("アトリエ マリン", name(row(initial, 1)))
        // The progress view hides only once the list load has finished, so this also proves the
        // answer was applied.
        assertEquals(View.GONE, a.findViewById<View>(R.id.shopProgress).visibility)

        // Choosing a tab shows its list and hides the other two, as the visibility checks below
        // and on the floor tab show.
        click(a.findViewById(R.id.category))
        val category = a.findViewById<RecyclerView>(R.id.categoryRecycler)
        assertEquals(View.VISIBLE, category.visibility)
        assertEquals(View.GONE, initial.visibility)
        // Three main rows; each one's subcategory list stays GONE until the row is clicked.
        assertEquals(3, category.adapter!!.itemCount)
        val fashion = row(category, 0)
        val subList = fashion.findViewById<RecyclerView>(R.id.subCategoryRecyclerView)
        assertEquals(View.GONE, subList.visibility)
        // The first click expands the row and swaps its accordion image to the close drawable; a
        // second click collapses it again.
        click(fashion)
        assertEquals(View.VISIBLE, subList.visibility)
        assertEquals(R.drawable.ic_accordion_close, res(fashion.findViewById(R.id.categoryMainAccordionImageView)))
        val ladies = row(subList, 0)
        assertEquals("レディース", ladies.findViewById<TextView>(R.id.categorySubNameTextView).text)
        // A subcategory row toggles its own shop list the same way, independently of its parent
        // row.
        click(ladies)
        val ladiesShops = ladies.findViewById<RecyclerView>(R.id.shopRecyclerView)
        assertEquals(View.VISIBLE, ladiesShops.visibility)
        assertEquals(listOf("アトリエ マリン", "ハーバー スタイル"), names(ladiesShops))
        click(ladies)
        assertEquals(View.GONE, ladiesShops.visibility)
        click(fashion)
        assertEquals(View.GONE, subList.visibility)

        click(a.findViewById(R.id.floor))
        val floor = a.findViewById<RecyclerView>(R.id.floorRecycler)
        assertEquals(View.GONE, category.visibility)
        assertEquals(3, floor.adapter!!.itemCount)
        // Position 1 is the 2F row. Floor rows list their shops directly in
        // subCategoryRecyclerView, with no subcategory level.
        val second = row(floor, 1)
        assertEquals("2F", second.findViewById<TextView>(R.id.categoryMainNameTextView).text)
        click(second)
        assertEquals(listOf("アトリエ マリン", "クラフト工房 なぎさ", "サーフライン メンズ", "ハーバー スタイル"),
            names(second.findViewById(R.id.subCategoryRecyclerView)))
    }

    // A check shows in all three lists and enables register; the 11th shows the max message and changes nothing.
    @Test
    fun checkingMarksAllListsAndTheEleventhIsRefused() {
        val a = openPicker()
        val register = a.findViewById<View>(R.id.register)
        assertFalse(register.isEnabled)
        val initial = a.findViewById<RecyclerView>(R.id.firstLatterRecycler)
        click(row(initial, 1)) // アトリエ マリン, 2F, レディース
        assertTrue(register.isEnabled)

        // marine switches to the given tab and opens the accordions on the way, so a check made in
        // one list can be read in the others.
        assertEquals(R.drawable.check, check(marine(a, R.id.categoryRecycler)))
        val marine = marine(a, R.id.floorRecycler)
        assertEquals(R.drawable.check, check(marine))
        // Unchecking from a different list than the one used to check clears the only selection,
        // so register disables again.
        click(marine) // unchecked from the floor list
        assertFalse(register.isEnabled)

        assertEquals(R.drawable.non_check, check(marine(a, R.id.firstLatterRecycler)))
        // Rows of view type 1 are taken as the shop rows and the rest as initial headers, which
        // yields the 12 shop positions in display order.
        val shopRows = (0 until initial.adapter!!.itemCount).filter { initial.adapter!!.getItemViewType(it) == 1 }
        // Ten checks reach the limit, so the eleventh click shows the max message with 10 and
        // leaves its box unchecked.
        shopRows.take(10).forEach { click(row(initial, it)) }
        click(row(initial, shopRows[10]))
        assertEquals(app.getString(R.string.favorite_shop_max_massage, 10), latestDialogMessage())
        assertEquals(R.drawable.non_check, check(row(initial, shopRows[10])))

        click(register)
        // Register finishes the picker only after the draft user arrives, and only the ten
        // accepted ids are stored.
        idleUntil { a.isFinishing }
        assertEquals(10, prefs.favoriteShopIds.size)
    }

    // Register stores ids and segments, hands the segments to the push SDK, gets a draft user, opens the top.
    @Test
    fun registerStoresSelectionGetsDraftUserAndOpensTop() {
        val a = openPicker()
        val initial = a.findViewById<RecyclerView>(R.id.firstLatterRecycler)
        click(row(initial, 1))
        click(row(initial, 2))
        click(a.findViewById(R.id.register))
        idleUntil { a.isFinishing }
        // nextStartedActivity removes the intent from Robolectric's queue, so it can be read only
        // once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ContentsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("firstLunch", false))
        // Ids are kept in the order they were checked, and the segment ids follow the same order.
        assertEquals(listOf("101", "102"), prefs.favoriteShopIds)
        assertEquals(listOf("5101", "5102"), prefs.favoriteShopSegmentIds)
        assertTrue(prefs.draftToken.isNotEmpty())
        assertTrue(prefs.draftUser.isSuccess)
        // The segment update in the push SDK completes later, so it is polled; segments() sorts
        // the values before comparing.
        idleUntil { segments() == listOf("5101", "5102") }
    }

    // Favourite settings from the drawer: hearts, the last one kept, add more and back, FAVORITE_CHANGE on leaving.
    @Test
    fun favoriteSettingsRemoveKeepsOneAddMoreAndLeaveSendsChange() {
        // Two favourites are stored so that one can be removed while the last one must be kept.
        prefs.favoriteShopIds = mutableListOf("101", "103")
        prefs.favoriteShopSegmentIds = mutableListOf("5101", "5103")
        val events = mutableListOf<Any>()
        // Subscribing before the activity starts captures every event the screen sends.
        val subscription = RxBus.instance.toObservable().subscribe { events.add(it) }
        val controller = startSettings()
        val a = controller.get()
        var list = a.findViewById<RecyclerView>(R.id.favoriteSettingRecyclerView)
        assertEquals(listOf("アトリエ マリン", "カフェ 潮風"), names(list))
        assertEquals(R.drawable.icon_heart_on, check(row(list, 0)))

        // A heart click removes the shop from prefs at once, without a register step.
        click(row(list, 0))
        assertEquals(R.drawable.icon_heart_off, check(row(list, 0)))
        assertEquals(listOf("103"), prefs.favoriteShopIds)
        // Removing the last favourite is refused with a dialog, and both the heart and prefs stay
        // as they were.
        click(row(list, 1))
        assertEquals("お気に入りショップは1件以上の登録が必要です。", latestDialogMessage())
        assertEquals(R.drawable.icon_heart_on, check(row(list, 1)))
        assertEquals(listOf("103"), prefs.favoriteShopIds)

        // The add button replaces the settings list with the picker lists inside the same
        // activity, so the test waits for the initial list's adapter there.
        click(a.findViewById(R.id.addImageVIew))
        idleUntil { a.findViewById<RecyclerView?>(R.id.firstLatterRecycler)?.adapter != null }
        val initial = a.findViewById<RecyclerView>(R.id.firstLatterRecycler)
        // Position 4 is the shop already stored, and it shows checked in the picker.
        assertEquals(R.drawable.check, check(row(initial, 4))) // カフェ 潮風
        click(row(initial, 2)) // イルカ食堂
        // Register returns to the settings list. The new shop is appended after the kept one, both
        // in the list and in prefs.
        click(a.findViewById(R.id.register))
        idleUntil { a.findViewById<RecyclerView?>(R.id.favoriteSettingRecyclerView)?.adapter != null }
        list = a.findViewById(R.id.favoriteSettingRecyclerView)
        assertEquals(listOf("カフェ 潮風", "イルカ食堂"), names(list))
        assertEquals(listOf("103", "102"), prefs.favoriteShopIds)
        // segments() sorts its values, so this order differs from the id order.
        idleUntil { segments() == listOf("5102", "5103") }

        // Cleared so that only events sent while leaving the screen are counted.
        events.clear()
        click(a.findViewById(R.id.closeImageView))
        // The event is checked only after the activity has been destroyed, so any of the close and
        // lifecycle steps may send it.
        controller.pause().stop().destroy()
        subscription.dispose()
        assertTrue(events.contains(Pair("FAVORITE_CHANGE", null)))
    }

    // A failed list answer offers a retry of that list; a shop checked before the other lists load shows checked in them.
    @Test
    fun failedListsOfferRetryAndLateListsShowEarlierChecks() {
        prefs.favoriteShopIds = mutableListOf("103")
        prefs.favoriteShopSegmentIds = mutableListOf("5103")
        val a = startSettings().get()
        // With the stub down, the add button's three list loads each fail and each shows its own
        // dialog.
        val dialogs = withServerDown {
            click(a.findViewById(R.id.addImageVIew))
            idleUntil { showing().size == 3 }
            showing()
        }
        // The message of a default ApiResponseBaseModel is what each failed answer shows.
        dialogs.forEach { assertEquals(ApiResponseBaseModel().message, message(it)) }
        // Retrying one dialog reloads one list. Which list that is does not depend on the dialog
        // order, so the test finds the single list that now has an adapter.
        click(dialogs[0].getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { lists.any { a.findViewById<RecyclerView>(it).adapter != null } }
        val first = lists.single { a.findViewById<RecyclerView>(it).adapter != null }
        // The shop is checked before the other lists load, and those lists must still show it
        // checked once their retries complete.
        click(marine(a, first))
        dialogs.drop(1).forEach { click(it.getButton(DialogInterface.BUTTON_POSITIVE)) }
        idleUntil { loaded(a) }
        lists.forEach { assertEquals(R.drawable.check, check(marine(a, it))) }
    }

    // Onboarding register with no draft user: a failed draft answer (token, then user) shows the retry dialog and
    // stays; the retry opens the top.
    @Test
    fun failedDraftAnswerOffersRetryThenOpensTop() {
        val a = openPicker()
        click(row(a.findViewById(R.id.firstLatterRecycler), 1))
        // With the stub down, the draft request fails, a single retry dialog shows, and the picker
        // neither finishes nor starts the top screen.
        val dialog = withServerDown {
            click(a.findViewById(R.id.register))
            idleUntil { showing().isNotEmpty() }
            showing().single()
        }
        assertEquals(ApiResponseBaseModel().message, message(dialog))
        assertFalse(a.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(prefs.draftUser.isSuccess)

        // The retry's request to the draft path is held, and the stub is stopped before the hold
        // is released, so the retry's next step fails and a second dialog shows.
        val (asked, answer) = AppStart.holdAnswers("/api/v1/user/draft")
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // The count reaching 0 means the held request has reached the stub.
        idleUntil { asked.count == 0L }
        val again = withServerDown {
            answer.countDown()
            idleUntil { showing().isNotEmpty() }
            showing().single()
        }
        assertEquals(ApiResponseBaseModel().message, message(again))
        assertFalse(a.isFinishing)
        assertFalse(prefs.draftUser.isSuccess)
        click(again.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { a.isFinishing }
        assertEquals(ContentsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(prefs.draftUser.isSuccess)
    }

    // With a draft user stored, register opens the top at once, and closing the picker sends no FAVORITE_CHANGE
    // that the new top screen (web views not built yet) would take.
    @Test
    fun storedDraftUserOpensTopAtOnceWithoutFavoriteChange() {
        // A stored draft user with status 1 counts as present, so register skips the draft request
        // entirely.
        prefs.draftUser = UserDraftModel().apply { status = 1 }
        val controller = startPicker()
        val a = controller.get()
        click(row(a.findViewById(R.id.firstLatterRecycler), 1))
        val events = mutableListOf<Any>()
        val subscription = RxBus.instance.toObservable().subscribe { events.add(it) }
        click(a.findViewById(R.id.register))
        // No idling is needed here: with a draft user stored, the picker finishes and starts the
        // top screen within the click itself.
        assertTrue(a.isFinishing)
        assertEquals(ContentsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The token stays empty because no draft request was made.
        assertEquals("", prefs.draftToken)
        controller.pause().stop().destroy()
        subscription.dispose()
        assertFalse(events.contains(Pair("FAVORITE_CHANGE", null)))
    }

    /** Favourite settings, started as the drawer's favourites item starts it, its list loaded. */
    private fun startSettings(): ActivityController<FavoriteSettingActivity> {
        val controller = Robolectric.buildActivity(FavoriteSettingActivity::class.java,
            Intent(app, FavoriteSettingActivity::class.java).putExtra("REQUEST_CODE", 1000)).setup()
        // The settings screen counts as ready once its favourites list has an adapter.
        idleUntil { controller.get().findViewById<RecyclerView>(R.id.favoriteSettingRecyclerView).adapter != null }
        return controller
    }

    /** Runs [block] with the app server stand-in stopped, then starts it again on its port. */
    private fun <T> withServerDown(block: () -> T): T {
        // The port is read from the shonan.appServer URI, so the restart reuses the address the
        // app already calls.
        val port = URI(System.getProperty("shonan.appServer")).port
        AppServerStub.stop()
        try {
            return block()
        } finally {
            AppServerStub.start(port)
        }
    }

    /**
     * getShownDialogs also returns dismissed dialogs, so only those still showing are kept.
     */
    private fun showing() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it as AlertDialog }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private val lists = listOf(R.id.firstLatterRecycler, R.id.categoryRecycler, R.id.floorRecycler)

    /** First launch with the tutorial done: MainActivity's splash checks the version and opens the picker. */
    private fun openPicker() = startPicker().get()

    /**
     * Both flags are set so that MainActivity's splash goes straight to the picker, as the doc
     * comment describes.
     */
    private fun startPicker(): ActivityController<MainActivity> {
        prefs.didRequestEMoney = true
        prefs.isFinishTutorial = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The picker is ready once all three lists have adapters.
        idleUntil { loaded(controller.get()) }
        return controller
    }

    /** The row of アトリエ マリン (2F, ファッション > レディース) in one of the picker's lists, its tab chosen and accordions open. */
    private fun marine(a: android.app.Activity, listId: Int): View {
        val list = a.findViewById<RecyclerView>(listId)
        // Each list is paired with its tab button; clicking the tab makes that list visible before
        // its rows are read.
        click(a.findViewById(mapOf(R.id.firstLatterRecycler to R.id.firstLetter, R.id.categoryRecycler to R.id.category,
            R.id.floorRecycler to R.id.floor).getValue(listId)))
        return when (listId) {
            R.id.firstLatterRecycler -> row(list, 1)
            // Floor row 1 (2F) is opened, and the shop is the first row of its shop list.
            R.id.floorRecycler -> row(open(row(list, 1)).findViewById(R.id.subCategoryRecyclerView), 0)
            else -> {
                // Category row 0 is opened, then its first subcategory, and the shop is the first
                // row of that subcategory's shop list.
                val ladies = open(row(open(row(list, 0)).findViewById(R.id.subCategoryRecyclerView), 0))
                row(ladies.findViewById(R.id.shopRecyclerView), 0)
            }
        }
    }

    /** Opens an accordion row unless it is open. */
    private fun open(row: View): View {
        // Main rows and subcategory rows use different expandable ids, so whichever one is present
        // is used.
        val body = row.findViewById<View>(R.id.mainExpandable) ?: row.findViewById(R.id.subExpandable)
        // A click toggles the row, so it is clicked only when the first child of the expandable
        // body is not yet visible.
        if ((body as android.view.ViewGroup).getChildAt(0).visibility != View.VISIBLE) click(row)
        return row
    }

    /**
     * The nullable lookup covers screens where the lists do not exist yet, such as the settings
     * list before add is pressed.
     */
    private fun loaded(a: android.app.Activity) = lists.all { a.findViewById<RecyclerView?>(it)?.adapter != null }

    /**
     * Up to 200 rounds of idling followed by a 25 ms sleep, about 5 s in all. The sleeps let
     * network threads post their answers, and on timeout the shown dialog messages are reported.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; dialogs: ${showing().map(::message)}")
    }

    private fun click(view: View) {
        // performClick returns false when the view has no click listener, so a row or button
        // without a handler fails here.
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first gets the row laid out, because findViewHolderForAdapterPosition finds
        // only holders that are attached.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.shopName).text.toString()

    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { name(row(list, it)) }

    private fun res(image: ImageView) = shadowOf(image.drawable).createdFromResId

    private fun check(row: View) = res(row.findViewById(R.id.checkbox))

    /**
     * Keeps the SDK segments whose key_id is "1386" and sorts their values, so comparisons do not
     * depend on order.
     */
    private fun segments() = PopinfoUtils.getSegmentsAll(app)!!.filter { it["key_id"] == "1386" }.map { it["value"] }.sortedBy { it }

    private fun latestDialogMessage(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog is dismissed after its message is read, so a later dialog is not mistaken for
        // this one.
        return message(dialog).also { dialog.dismiss() }
    }
}
