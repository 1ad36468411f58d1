/*
 * Shows the member's e-money card: a QR code, the member number, the balance with its expiry, the
 * last update time and a list of e-money links. On view creation it checks the stored token expiry
 * and either loads user info at once or first runs auto-login and then the auth request. The
 * update button reloads the balance through the same expiry check. When the user's state is not 1,
 * or auto-login returns E0007-6001, it gets a provisional token and user and swaps in
 * TentativeMembershipFragment. Every view write goes through coroutineScope and `mBinding?`, so
 * replies that arrive after onDestroyView change nothing.
 */
package com.fenrevio.shonan.ui.top.membership

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.R
import com.fenrevio.shonan.common.constants.Analytics
import com.fenrevio.shonan.databinding.FragmentMemberEMoneyBinding
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.contents.SettingItem
import com.fenrevio.shonan.model.contents.UserEMoneyModel
import com.fenrevio.shonan.model.network.restful.AuthRequest
import com.fenrevio.shonan.model.network.restful.DraftAccessTokenRequest
import com.fenrevio.shonan.model.network.restful.LoginAutoRequest
import com.fenrevio.shonan.model.network.restful.UserDraftRequest
import com.fenrevio.shonan.model.network.restful.UserEmoneyBalanceRequest
import com.fenrevio.shonan.model.network.restful.UserInfoRequest
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.presentation.adapter.SettingListAdapter
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.top.login.ForceLoginActivity
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.fenrevio.shonan.utility.ConverViewSizeUtil
import com.fenrevio.shonan.utility.EncryptUtil
import com.fenrevio.shonan.utility.QRGenerator
import com.fenrevio.shonan.utility.toDate
import java.text.SimpleDateFormat
import java.util.Locale
import jp.quavalor.popinfo.sdk.Popinfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The constructor callbacks default to no-ops. scaleCallback and backGroundCallback receive the
 * scroll-observer events, and updateButtonCallback runs each time the update button is tapped.
 */
class MemberEMoneyFragment(
    private val scaleCallback: (Float) -> Unit = {},
    private val backGroundCallback: () -> Unit = {},
    private val updateButtonCallback: () -> Unit = {}
) : BaseFragment() {

    // Non-null only between onCreateView and onDestroyView. Every network callback reaches it with
    // `?.`, so a reply that comes back after the view is gone is dropped.
    var mBinding: FragmentMemberEMoneyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentMemberEMoneyBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    // Stays null until initView creates it, so a launch made before then does nothing.
    // SupervisorJob keeps one failed launch from cancelling the others.
    private var coroutineScope: CoroutineScope? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()

        // The scroll root's scale and background events are passed straight on to the constructor
        // callbacks.
        mBinding?.scrollRootView?.let {
            setupObserveScrollView(it, { scale -> scaleCallback(scale) }, { backGroundCallback() })
        }
    }

    private fun initView() {
        Log.d("MemberFragment", "----- initView -----")
        // The scope has to exist before setupPoint runs, because its response handlers post view
        // updates into this scope.
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        initClickListener()
        setupPoint()

        mBinding?.settingRecyclerView?.apply {
            adapter = SettingListAdapter(::onItemClick, createSettingItems())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // 画面輝度を最大にする
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        // Assigning the attributes object back to the window makes the brightness change take
        // effect. Changing the field alone does not update the window.
        activity?.window?.let {
            it.attributes = activity?.window?.attributes
        }
    }

    private fun initClickListener() {
        mBinding?.let {
            it.updateButton.setOnClickListener {
                // The button stays disabled until the balance response comes back, or until
                // auto-login fails with E0007-6002. Retry dialogs leave it disabled.
                switchUpdateButtonEnable(false)
                updateButtonCallback()
                updatePoint()
            }
            it.eMoneyDetailButton.setOnClickListener {
                sendEvent("MEMBER_DETAIL", "HOUSECARD_DESCRIPTION")
                // Card kind is "2" for a logged-in user and "1" otherwise. A missing user gives an
                // empty userId, and both values are encrypted before they are placed into the URL
                // format.
                val cardKind = if (prefs.login.isLogin) "2" else "1"
                val userId = prefs.userInfo.user?.userId ?: ""
                val url = getString(R.string.regist_housecard_url, EncryptUtil.encrypt(userId), EncryptUtil.encrypt(cardKind))
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun updatePoint() {
        val tokenExpire = checkExpirationDate()
        // toMinutes truncates, so 59 seconds left counts as 0 and forces auto-login. Only a full
        // minute or more of validity reuses the stored access token.
        if (tokenExpire.toMinutes() > 0) {
            userEmoneyBalanceRequest(prefs.auth.accessToken)
        } else {
            autoLogin(
                secureCode = prefs.login.secureCode
            ) {
                userEmoneyBalanceRequest(prefs.auth.accessToken)
            }
        }
    }

    // Parses prefs.draftTokenExpire with the slash date-time pattern and returns the time from now
    // until it. The result is negative once the expiry has passed, and an unparseable string makes
    // LocalDateTime.parse throw.
    private fun checkExpirationDate(): Duration {
        val expireString = prefs.draftTokenExpire
        val pattern = getString(R.string.date_time_format_with_slash)
        val dateTime = LocalDateTime.parse(expireString, DateTimeFormatter.ofPattern(pattern))
        val now = LocalDateTime.now()
        return Duration.between(now, dateTime)
    }

    private fun userEmoneyBalanceRequest(accessToken: String) {
        val request = UserEmoneyBalanceRequest()
        request.get(accessToken) {
            // Re-enables the update button before the success check, so a failed reply also frees
            // the button while the retry dialog is shown.
            switchUpdateButtonEnable(true)
            if (!it.isSuccess) {
                // A retry sends the same access token again and does not check its expiry a second
                // time.
                showRetryDialog(it.message) { userEmoneyBalanceRequest(accessToken) }
                return@get
            }

            val userData = UserEMoneyModel().apply {
                // A successful reply is assumed to carry realPoint; a null here throws.
                realPoint = it.realPoint!!
            }
            // Only state 1 fills the card. Any other state, including a missing realPoint state,
            // goes to the provisional-member flow.
            if (userData.realPoint?.state == 1) {
                coroutineScope?.launch {
                    mBinding?.apply {
                        val userId = userData.realPoint!!.userId
                        val authCode = userData.realPoint!!.authCode
                        val pixel = ConverViewSizeUtil.pixelFromDp(110f, requireContext())
                        QRGenerator.create(userId, authCode, pixel, qrImage)
                        number.text = userData.realPoint!!.userId
                        // A null or empty balance becomes "0". toInt throws if the text is not a
                        // whole number.
                        val money = userData.realPoint!!.emoneyBalance?.takeIf { it != "" } ?: "0"
                        eMoney.text = String.format(getString(R.string.point_points), money.toInt().toIntPoint())
                        expirationDate.text = toExpiration(userData.realPoint!!.expireDate!!, money.toInt().toIntPoint())
                        var currentAt = userData.realPoint!!.currentAt ?: ""
                        if (currentAt.isNotEmpty()) {
                            val coverTime = SimpleDateFormat(getString(R.string.date_time_format))
                            val printTime = SimpleDateFormat(getString(R.string.point_update_time))
                            // The response time is handed to prefs, and the value shown is read
                            // back from prefs.emoneyUpdateDate. It is then parsed with the
                            // date_time_format pattern and printed with point_update_time.
                            prefs.updateEMoneyDate(currentAt, coverTime)
                            currentAt = prefs.emoneyUpdateDate
                            updateTime.text = printTime.format(coverTime.parse(currentAt))
                        }
                    }
                }
            } else {
                draftIdNumbering()
            }
        }
    }

    // Turns a null Int into 0.
    private fun Int?.toIntPoint(): Int {
        return this ?: 0
    }

    private fun toExpiration(date: String, point: Int?, dateFormat: String = "yyyyMMdd"): String {
        // Slashes are stripped so a "yyyy/MM/dd" value matches the default yyyyMMdd pattern. An
        // empty date string returns "" and does not format the expiry text.
        val expireDate = date.replace("/", "").toDate(dateFormat)
        return if (date.isNotEmpty()) {
            String.format(getString(R.string.emoney_expire_date),
                expireDate?.let { SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN).format(it) },
                point.toIntPoint()
            )
        } else ""
    }
    // Posts the change onto the main-thread scope, so it can be called from network callbacks. It
    // is ignored once the view is destroyed.
    private fun switchUpdateButtonEnable(isEnable: Boolean) {
        coroutineScope?.launch {
            mBinding?.updateButton?.let {
                it.isEnabled = isEnable
            }
        }
    }

    // First load after the view is created. It uses the same one-minute expiry rule as
    // updatePoint, but fetches full user info in place of the balance.
    private fun setupPoint() {
        val tokenExpire = checkExpirationDate()
        if (tokenExpire.toMinutes() > 0) {
            loginUserRequest(prefs.auth.accessToken)
        } else {
            autoLogin(
                secureCode = prefs.login.secureCode
            ) {
                loginUserRequest(prefs.auth.accessToken)
            }
        }
    }

    // Posts the secure code. On success it stores the login, exchanges its authCode through
    // AuthRequest, stores the auth result and only then calls onAuthSuccess, which reads
    // prefs.auth.accessToken.
    private fun autoLogin(secureCode: String, onAuthSuccess: () -> Unit) {
        val requestLoginAuto = LoginAutoRequest()
        requestLoginAuto.post(secureCode) { loginAuto ->
            if (!loginAuto.isSuccess) {
                when (loginAuto.code) {
                    "E0007-6001" -> {
                        // This error code means the account is handled as a provisional member, so
                        // the provisional token flow runs in place of the balance load.
                        draftIdNumbering()
                    }
                    "E0007-6002" -> {
                        // No balance request follows, so the update button is turned back on here.
                        switchUpdateButtonEnable(true)
                        // After the dialog is dismissed, ForceLoginActivity opens with
                        // REQUEST_CODE 1234 as an extra.
                        showErrorDialog(loginAuto.message) {
                            val intent = Intent(context, ForceLoginActivity::class.java)
                            intent.putExtra("REQUEST_CODE", 1234)
                            startActivity(intent)
                        }
                    }
                    else -> {
                        // Any other error retries the whole auto-login, keeping the same success
                        // callback.
                        showRetryDialog(loginAuto.message) { autoLogin(secureCode) { onAuthSuccess() } }
                    }
                }
                return@post
            }
            // The login is saved before AuthRequest. onItemClick later reads its status and ukey
            // from prefs.
            prefs.login = loginAuto

            val requestAuth = AuthRequest()
            requestAuth.post(loginAuto.authCode) { auth ->

                if (!auth.isSuccess) {
                    // An auth failure restarts from auto-login, not just from the auth step, so a
                    // fresh authCode is requested.
                    showRetryDialog(auth.message) { autoLogin(secureCode) { onAuthSuccess() } }
                    return@post
                }

                prefs.auth = auth
                onAuthSuccess()
            }
        }
    }
    // Fetches user info and stores it in prefs.userInfo before anything else reads it. State 1
    // fills the card from that stored copy; any other state starts the provisional flow.
    private fun loginUserRequest(accessToken: String) {
        val requestUserInfo = UserInfoRequest()

        requestUserInfo.get(accessToken) {
            if (!it.isSuccess) {
                showRetryDialog(it.message) { loginUserRequest(accessToken) }
                return@get
            }

            prefs.userInfo = it
            if (prefs.userInfo.user?.state == 1) {
                coroutineScope?.launch {
                    mBinding?.apply {
                        val userData = prefs.userInfo.user!!
                        val userId = userData.userId
                        // A null authCode is passed to the QR generator as "".
                        val authCode = userData.authCode?.let { it } ?: ""
                        val pixel = ConverViewSizeUtil.pixelFromDp(110f, requireContext())
                        QRGenerator.create(userId, authCode, pixel, qrImage)
                        number.text = userData.userId
                        val money = userData.emoneyBalance?.takeIf { it != "" } ?: "0"
                        eMoney.text = String.format(getString(R.string.point_points), money.toInt().toIntPoint())
                        // Unlike the balance path, this one reads emoneyExpireDate from the user
                        // record, and it must be present.
                        expirationDate.text = toExpiration(userData.emoneyExpireDate!!, money.toInt())
                        var currentAt = userData.currentAt?.let { it } ?: ""
                        if (currentAt.isNotEmpty()) {
                            val coverTime = SimpleDateFormat(getString(R.string.date_time_format))
                            val printTime = SimpleDateFormat(getString(R.string.point_update_time))
                            prefs.updateEMoneyDate(currentAt, coverTime)
                            currentAt = prefs.emoneyUpdateDate
                            updateTime.text = printTime.format(coverTime.parse(currentAt))
                        }

                        // Only cardKind "0" hides the house-card description. Any other value,
                        // including null, shows it.
                        if(userData.cardKind.equals("0")){
                            descriptionHouseCardView.visibility = View.GONE
                        }else{
                            descriptionHouseCardView.visibility = View.VISIBLE
                        }
                    }
                }

            } else {
                // 仮会員の場合には仮会員用のアクセストークンを取得する
                draftIdNumbering()
            }
        }
    }

    // Requests a provisional access token and then the provisional user, sending the Popinfo id. A
    // failure at either step restarts from the token request.
    private fun draftIdNumbering() {
        val requestDraftId = DraftAccessTokenRequest()
        requestDraftId.post {
            if (!it.isSuccess) {
                showRetryDialog(it.message) { draftIdNumbering() }
                return@post
            }

            prefs.draftToken = it.accessToken
            val requestDraftInfo = UserDraftRequest()
            requestDraftInfo.get(prefs.draftToken, Popinfo.getPopinfoId(context)) {
                if (!it.isSuccess) {
                    showRetryDialog(it.message) { draftIdNumbering() }
                    return@get
                }

                // The stored login is replaced with a new LoginModel before the provisional user
                // is saved.
                prefs.login = LoginModel()
                Log.d("FavoriteShopFragment", it.toString())
                prefs.draftUser = it
                // The back stack is popped before the provisional-member fragment replaces the one
                // in subContainer, on the main thread, unless this screen has been left by then.
                GlobalScope.launch(Dispatchers.Main) {
                    // GlobalScope is not tied to this view, so `activity?` decides whether the
                    // swap happens. A detached fragment skips it.
                    activity?.supportFragmentManager?.popBackStack()
                    (activity as? BaseActivity)?.replaceFragment(TentativeMembershipFragment.newInstance(), "TentativeFragment", R.id.subContainer, false, false)
                }
            }
        }
    }

    /**
     * 設定項目生成
     */
    private fun createSettingItems(): ArrayList<SettingItem> {
        // Builds the rows from whatever user info prefs holds at the moment this runs.
        var settingItems: ArrayList<SettingItem>
        val userData = prefs.userInfo.user

        // A null user makes the nullable equals return false, so it gets the two-item list. Only
        // cardKind "0" adds the JCB charge link as a third item.
        if (userData?.cardKind.equals("0")) {
            settingItems = arrayListOf(
                SettingItem(getString(R.string.setting_item_membership_e_money_history),
                    getString(R.string.emoney_usage_history_url), Analytics.EventName.MEMBER_DETAIL_E_MONEY_HISTORY),
                SettingItem(getString(R.string.setting_item_membership_e_money_bank_charge),
                    getString(R.string.emoney_bank_charge_url), Analytics.EventName.MEMBER_DETAIL_E_MONEY_BANK_CHARGE),
                SettingItem(getString(R.string.setting_item_membership_e_money_jcb_charge),
                    getString(R.string.emoney_jcb_charge_url), Analytics.EventName.MEMBER_DETAIL_E_MONEY_JCB_CHARGE)
            )
        } else {
            settingItems = arrayListOf(
                SettingItem(getString(R.string.setting_item_membership_e_money_history),
                    getString(R.string.emoney_usage_history_url), Analytics.EventName.MEMBER_DETAIL_E_MONEY_HISTORY),
                SettingItem(getString(R.string.setting_item_membership_e_money_bank_charge),
                    getString(R.string.emoney_bank_charge_url), Analytics.EventName.MEMBER_DETAIL_E_MONEY_BANK_CHARGE)
            )
        }

        return settingItems
    }

    // Sends the item's analytics event every time. It opens the web view only when the stored
    // login status is not 0.
    private fun onItemClick(item: SettingItem) {
        Log.d("MemberFragment", "---- onItemClick ----")
        sendEvent(item.value.eventName, item.value.property2Value)

        val login = prefs.login
        if (login.status == 0) return
        // The login's ukey is placed into the web view's CRM cookie format. A null item name or
        // URL is passed as "".
        val ukey = String.format(WebViewWithNavControllerActivity.CRM_COOKIE_FORMAT, login.ukey)
        activity?.let {
            WebViewWithNavControllerActivity.start(it, item.settingItemName ?: "", item.url.orEmpty(), ukey)
        }
    }
}
