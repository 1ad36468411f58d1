/*
 * Shows a point-club registration sheet that slides up from the bottom and sends the user to one
 * of two registration routes: an in-app web view for users who already hold a card, or the
 * external browser for users who do not. initView reads the isFromDetail flag first, then binds
 * the layout, wires the buttons, sizes a bottom spacer once after the first layout pass, and sets
 * up the back icon. The close button, the back icon and the web view's result all branch on that
 * flag. Results from the web view return through startForActivityResult.
 */
package com.fenrevio.shonan.ui.top.membership

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutRegisterMembershipBinding
import com.fenrevio.shonan.model.contents.UserModel
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.PullCloseFragment
import com.fenrevio.shonan.ui.top.contents.TopFragment
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.fenrevio.shonan.utility.DisplaySizeUtil
import com.fenrevio.shonan.utility.EncryptUtil
import com.fenrevio.shonan.utility.HashUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * ポイントクラブ登録用画面
 */
class MembershipFragment : PullCloseFragment() {

    /**
     * Assigned in initView, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: LayoutRegisterMembershipBinding

    override var resId: Int = R.layout.layout_register_membership

    /**
     * Stays false unless the arguments carry "isFromDetail" as true; newInstance never sets that
     * key, so a caller must add it.
     */
    private var isDetail = false
    /**
     * Kept in a field so the listener can remove itself by reference after its first call.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var linerLayout: LinearLayout? = null

    private lateinit var _view: View

    companion object {
        const val TAG: String = "MembershipFragment"

        /**
         * インスタンス生成
         */
        fun newInstance(): MembershipFragment {
            val fragment = MembershipFragment()
            // An empty Bundle means arguments is non-null, so a caller can add "isFromDetail"
            // before the fragment is shown.
            fragment.arguments = Bundle()
            val transitionSet = TransitionSet()
            transitionSet.addTransition(Slide(Gravity.BOTTOM))
            fragment.enterTransition = transitionSet

            return fragment
        }
    }

    override fun initView(view: View) {
        Log.d(TAG, "----- initView -----")

        // Must run before initClickListener and onSetupBack, because both read isDetail.
        arguments?.also { isDetail = it.getBoolean("isFromDetail") }
        _view = view

        _binding = LayoutRegisterMembershipBinding.bind(_view)
        initClickListener()
        layoutListener()

        onSetupBack()
    }

    /**
     * リスナー処理設定
     */
    private fun initClickListener() {
        val binding = _binding

        binding.partsPointHeader.pointClose.setOnClickListener {
            // Outside the detail flow, closing also notifies TopFragment. In the detail flow it
            // pops every back stack entry.
            if (!isDetail) {
                activity?.onBackPressedDispatcher?.onBackPressed()
                // Runs after the back dispatch; it reaches TopFragment only if that fragment is
                // still found and visible.
                onCloseEvent()
            } else if (isDetail){
                setReturnTransition(Slide(Gravity.BOTTOM))
                // A null name with POP_BACK_STACK_INCLUSIVE removes every entry on the back stack.
                requireActivity().supportFragmentManager.popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        binding.havingCard.setOnClickListener {
            sendEvent("REGISTER", "CARD")
            toRegisterWeb(true)
        }
        binding.notHaveCard.setOnClickListener {
            sendEvent("REGISTER", "APPLI")
            toRegisterWeb(false)
        }
    }

    /**
     * 戻るボタンの設定
     */
    private fun onSetupBack()
    {
        val back = _view.findViewById<ImageView>(R.id.pointBack)
        // Outside the detail flow the back icon is hidden; inside it, the icon acts like the
        // system back press.
        if(!isDetail){
            back.visibility = View.GONE
        } else {
            back.setOnClickListener {
               activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * 会員登録Webビューに遷移する。
     *
     * @param isHavingCard true:既にカード持ってる false:カード持ってない
     */
    private fun toRegisterWeb(isHavingCard: Boolean) {
        val draftUser = prefs.draftUser
        // Only a draft user with status 1 proceeds; any other status makes the tap do nothing.
        if (1 == draftUser.status) {
            val user: UserModel = draftUser.user!!
            // A null member number becomes an empty string, both in the hash and in the URL.
            val memberNumber = user.memberNumber.orEmpty()
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN)
            calendar.time = Date()
            // Gives a 14-digit timestamp from year to seconds in Tokyo time. It is formatted twice
            // from the same calendar time, so the hashed value and the URL value match.
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            format.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
            val hashed: String = HashUtil.forSha256(memberNumber, draftUser.user!!.userPw,
                format.format(calendar.time)) // 認証
            val title: String
            var url: String
            if (isHavingCard) {
                title = getString(R.string.web_view_title_having_card)
                url = getString(R.string.web_view_url_having_card, memberNumber, hashed,
                    format.format(calendar.time))
                // The web view's result comes back to startForActivityResult.
                WebViewWithNavControllerActivity.startFromFragment(this@MembershipFragment,
                    title, url, "", startForActivityResult)
            } else {
                // kbn is "2" when logged in and "1" otherwise; it and the user id are both passed
                // through EncryptUtil before going into the URL.
                val kbn = if (prefs.login.isLogin)
                {
                    "2"
                } else {
                    "1"
                }
                var userId = prefs.userInfo.user?.userId
                if (userId == null)
                    userId = ""
                url = getString(R.string.regist_housecard_url,
                    EncryptUtil.encrypt(userId),
                    EncryptUtil.encrypt(kbn))
                Log.d(TAG, url)
                // ACTION_VIEW hands the URL to an outside app, so no result returns to this
                // fragment.
                var intent =  Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

        }
    }

    /**
     * 画面下部の調整用スペースの高さを設定する。
     */
    private fun layoutListener() {
        linerLayout = _view.findViewById(R.id.memberShip)
        val layoutAdjustment = _view.findViewById<Space>(R.id.layoutAdjustment)
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val contentHeight = linerLayout!!.height
            val displaySize = DisplaySizeUtil.getDisplaySizeByMetrics(requireActivity())
            val naviBarHeight = DisplaySizeUtil.getNaviBarY(requireActivity())
            val statusBarHeight = DisplaySizeUtil.getStatusBarY(requireActivity())
            // Worked example: a display height of 2000, content height of 1500, navigation bar of
            // 100 and status bar of 60 gives 2000 − 1500 + 100 − 60 = 540 px for the spacer.
            val minHeight = (displaySize.heightPixels - contentHeight) + naviBarHeight - statusBarHeight
            layoutAdjustment.minimumHeight = minHeight
            // The listener removes itself after the first layout, so later layout changes never
            // resize the spacer.
            linerLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

        }
        linerLayout!!.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * プルクローズに伴う直前処理の呼び出し
     */
    private fun onCloseEvent() {
        // トップ画面のアクティビティ戻り処理を呼び出す。
        val fragment = toTopFragment() ?: return
        (fragment as TopFragment).openActivityResult(1234, Activity.RESULT_OK, Intent())
    }

    /**
     * Returns the fragment tagged "TopFragment" only while it is visible. Otherwise it returns
     * null and onCloseEvent skips the callback.
     */
    private fun toTopFragment(): Fragment? {
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag("TopFragment")
        if (fragment == null || !fragment.isVisible) {
            return null
        }
        return fragment
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts. A
     * result that is not OK, or that has null data, is ignored.
     */
    private val startForActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // A "login" extra opens LoginFragment over this sheet, on the back stack, so that its
                // login closes both. Any other OK result clears the whole back stack.
                if (it.getBooleanExtra("login", false)) {
                    val loginFragment = LoginFragment.newInstance()
                    // Marks the login screen as part of the detail flow.
                    loginFragment.arguments?.putBoolean("isFromDetail", true)
                    loginFragment.enterTransition = Slide(Gravity.RIGHT)
                    (activity as BaseActivity).replaceFragment(loginFragment,
                        "LoginFragment", R.id.subContainer)
                } else {
                    setReturnTransition(Slide(Gravity.BOTTOM))
                    requireActivity().supportFragmentManager.popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }
}
