/*
 * Builds the side-drawer option menu, where each row logs a "MENU" event through sendEvent, closes
 * the drawer and then opens its target screen. Targets are reached in several ways: Popinfo SDK
 * screens, fragments swapped into R.id.subContainer, web views, an activity started for a result,
 * and an external ACTION_VIEW intent. Login state and the user's cardKind decide which of the two
 * house card rows is shown. onCreateView sets this up once and onResume applies it again each time
 * the fragment resumes. The drawer calls require the host activity to be a ContentsActivity.
 */
package com.fenrevio.shonan.ui.top.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Slide
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutOptionManuBinding
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.favoriteShop.FavoriteSettingActivity
import com.fenrevio.shonan.ui.popinfo.PopinfoCouponActivity
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.top.membership.MemberFragment
import com.fenrevio.shonan.ui.top.membership.TentativeMembershipFragment
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.fenrevio.shonan.utility.EncryptUtil
import jp.quavalor.popinfo.sdk.PopinfoUiUtils

class OptionMenuFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; onResume reads it, which works because the lifecycle runs onResume
     * after the view is created.
     */
    private lateinit var mBinding: LayoutOptionManuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LayoutOptionManuBinding.inflate(inflater, container, false)
        // クーポン一覧
        mBinding.couponTextView.setOnClickListener {
            // Unlike the other rows, the event and drawer close happen here only while the
            // fragment is attached to an activity.
            activity?.let {
                sendEvent(
                    screenId = "MENU",
                    targetId = "COUPON"
                )
                closeDrawer()
                PopinfoCouponActivity.start(it)
            }
        }
        // ポイント確認
        mBinding.pointManageTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "POINT"
            )
            closeDrawer()
            activity?.let { activity ->
                if (prefs.login.isLogin) {
                    val fragment = MemberFragment.newInstance()
                    // Set before replaceFragment so the slide-up animation applies when the
                    // fragment enters.
                    fragment.enterTransition = Slide(Gravity.BOTTOM)
                    (activity as BaseActivity).replaceFragment(
                        fragment = fragment,
                        tag = "MemberFragment",
                        id = R.id.subContainer
                    )
                } else {
                    val fragment = TentativeMembershipFragment.newInstance()
                    fragment.enterTransition = Slide(Gravity.BOTTOM)
                    (activity as BaseActivity).replaceFragment(
                        fragment = fragment,
                        tag = "TentativeFragment",
                        id = R.id.subContainer
                    )
                }
            }
        }
        // お気に入り設定
        mBinding.favoriteSettingTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "FAVORITE"
            )
            closeDrawer()
            activity?.let {
                // The result comes back to ContentsActivity under REQUEST_CODE_FAVOIRTE_SETTING.
                if (it is ContentsActivity) {
                    FavoriteSettingActivity.startForContentsActivityResult(it, ContentsActivity.REQUEST_CODE_FAVOIRTE_SETTING)
                }
            }
        }
        // 利用規約
        mBinding.termTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "KIYAKU"
            )
            closeDrawer()
            WebViewWithNavControllerActivity.start(
                context = requireActivity(),
                title = getString(R.string.web_view_title_term),
                url = getString(R.string.web_view_url_term)
            )
        }
        // プライバシーポリシー
        mBinding.privacyPolicyTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "POLICY"
            )
            closeDrawer()
            WebViewWithNavControllerActivity.start(
                context = requireActivity(),
                title = getString(R.string.web_view_title_privacy),
                url = getString(R.string.web_view_url_privacy)
            )
        }
        // ＦＡＱ・お問い合わせ
        mBinding.faqTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "CONTACT"
            )

            closeDrawer()
            WebViewWithNavControllerActivity.start(
                context = requireActivity(),
                title = getString(R.string.web_view_title_faq),
                url = getString(R.string.web_view_url_faq)
            )
        }
        // "2" when logged in, "1" otherwise; read once here, so the URL below keeps the value from
        // view creation.
        val flag = if (prefs.login.isLogin) "2" else "1"
        // With no stored user, an empty id is passed to encrypt.
        val userId = prefs.userInfo.user?.userId ?: ""
        // The URL is built a single time from the encrypted user id and flag, and every later tap
        // on requestJCBTextView opens this same string.
        val updateHouseCardInfoUrl = getString(
            R.string.regist_housecard_url,
            EncryptUtil.encrypt(userId),
            EncryptUtil.encrypt(flag)
        )
        mBinding.requestJCBTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "HOUSECARD_REQUEST"
            )
            closeDrawer()
            // ACTION_VIEW hands the URL to whichever app handles it, not to the in-app web view.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateHouseCardInfoUrl)))
        }
        mBinding.updateHouseCardInfoTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "HOUSECARD_INFO"
            )
            closeDrawer()
            // The stored ukey is put into CRM_COOKIE_FORMAT and handed to the web view as its
            // cookies.
            val ukey = WebViewWithNavControllerActivity.CRM_COOKIE_FORMAT.format(prefs.login.ukey)
            WebViewWithNavControllerActivity.start(
                context = requireActivity(),
                title = getString(R.string.menu_update_house_card_info),
                url = getString(R.string.emoney_jcb_charge_url),
                cookies = ukey
            )
        }

        mBinding.settingTextView.setOnClickListener {
            sendEvent(
                screenId = "MENU",
                targetId = "SETTING"
            )
            closeDrawer()
            PopinfoUiUtils.showPopinfoSettings(activity as Context)
            // Sets the animation for the settings screen that the previous call just started.
            activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_from_alpha)
        }
        mBinding.versionTextView.apply {
            // Fills the R.string.version template with the literal "1.3.3" and 2019.
            text = getString(
                R.string.version,
                "1.3.3",
                2019
            )
            // Tapping the version only logs an event; it neither closes the drawer nor navigates.
            setOnClickListener {
                sendEvent(
                    screenId = "MENU",
                    targetId = "VERSION"
                )
            }
        }

        // Hides rows but never makes them visible again; onResume covers that.
        if (!prefs.login.isLogin) {
            mBinding.requestJCBTextView.visibility = View.GONE
            mBinding.updateHouseCardInfoTextView.visibility = View.GONE
        } else {
            // For example, cardKind "0" hides the request row and leaves the update row, while any
            // other value, including a missing user (null), hides the update row.
            when (prefs.userInfo.user?.cardKind) {
                "0" ->
                    mBinding.requestJCBTextView.visibility = View.GONE
                else -> mBinding.updateHouseCardInfoTextView.visibility = View.GONE
            }
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        mBinding.apply {
            // Sets both rows explicitly, so a row hidden earlier comes back if login or cardKind
            // changed while the fragment was kept.
            if (!prefs.login.isLogin) {
                requestJCBTextView.visibility = View.GONE
                updateHouseCardInfoTextView.visibility = View.GONE
            } else {
                when (prefs.userInfo.user?.cardKind) {
                    "0" -> {
                        requestJCBTextView.visibility = View.GONE
                        updateHouseCardInfoTextView.visibility = View.VISIBLE
                    }
                    else -> {
                        requestJCBTextView.visibility = View.VISIBLE
                        updateHouseCardInfoTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Assumes the host activity is a ContentsActivity, like every click handler above that calls
     * it.
     */
    private fun closeDrawer() {
        (activity as ContentsActivity).closeDrawer()
    }

    companion object {

        const val TAG = "OptionMenuFragment"
    }

}
