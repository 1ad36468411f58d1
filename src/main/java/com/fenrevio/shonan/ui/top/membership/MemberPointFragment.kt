/*
 * Shows a member's card screen: a QR code, member number, point balance, expiry and last update
 * time, plus a list of account links, all filled from user data kept in prefs. On view creation it
 * compares the stored draft token expiry with now. With more than a minute left it fetches user
 * info directly; otherwise it runs auto-login and authentication first. The update button makes
 * the same choice but fetches the point balance instead. A user whose state is not 1, and one
 * auto-login error code, lead into draft-user registration, which swaps in the provisional
 * membership screen.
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
import com.fenrevio.shonan.R
import com.fenrevio.shonan.common.constants.Analytics
import com.fenrevio.shonan.databinding.FragmentMemberPointBinding
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.contents.SettingItem
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.model.network.restful.AuthRequest
import com.fenrevio.shonan.model.network.restful.DraftAccessTokenRequest
import com.fenrevio.shonan.model.network.restful.LoginAutoRequest
import com.fenrevio.shonan.model.network.restful.PointRequest
import com.fenrevio.shonan.model.network.restful.UserDraftRequest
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
import jp.quavalor.popinfo.sdk.Popinfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The three callbacks default to no-ops. The scale and background ones are handed to
 * setupObserveScrollView for the scroll view. The update one runs on each update-button click,
 * before the point request starts.
 */
class MemberPointFragment(
    private val scaleCallback: (scale: Float) -> Unit = {},
    private val backGroundCallback: () -> Unit = {},
    private val updateButtonCallback: () -> Unit = {}
) : BaseFragment() {
    // Cleared in onDestroyView. Every later UI update goes through mBinding?.let, so request
    // callbacks that arrive after the view is gone change only prefs.
    var mBinding: FragmentMemberPointBinding? = null
    // Created in initView and null before it, so a safe-call launch made earlier does nothing.
    // Request callbacks post their view updates through it onto the main dispatcher. The
    // SupervisorJob stops one failing child from cancelling the others.
    private var coroutineScope: CoroutineScope? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMemberPointBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        mBinding?.scrollRootView?.let{ scrollableView ->
            setupObserveScrollView(
                scrollableView,
                {scale ->scaleCallback(scale)},
                {backGroundCallback()}
            )
        }
    }

    private fun initView() {
        Log.d("MemberFragment", "----- initView -----")
        // The scope must exist before setupPoint runs, because the callbacks that setupPoint
        // starts launch UI work in it.
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        initClickListener()
        setupPoint()

        mBinding?.settingRecyclerView?.apply {
            // The list is built from whatever user prefs holds at this moment. Nothing here
            // rebuilds it after loginUserRequest stores a new user.
            val itemList = createSettingItems()
            adapter = SettingListAdapter(
                ::onItemClick,
                itemList
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Changing the returned attributes alone does not reach the window. Assigning them back on
        // the next line makes it apply full brightness while this screen is shown.
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        activity?.window?.attributes = activity?.window?.attributes
    }

    private fun initClickListener() {
        mBinding?.updateButton?.setOnClickListener{
            // The button stays disabled until pointRequest's callback turns it back on. The one
            // auto-login error path that never reaches pointRequest re-enables it itself.
            switchUpdateButtonEnable(false)
            updateButtonCallback()
            updatePoint()
        }

        mBinding?.eMoneyDetailButton?.setOnClickListener {
            sendEvent("MEMBER_DETAIL", "HOUSECARD_DESCRIPTION")
            // "2" is sent when prefs say the user is logged in, otherwise "1". Both this value and
            // the user id, which is empty when no user is stored, are encrypted before being put
            // into the URL.
            val param: String = if(prefs.login.isLogin) "2" else "1"
            val userId: String = prefs.userInfo.user?.userId ?: ""
            val url = getString(R.string.regist_housecard_url, EncryptUtil.encrypt(userId), EncryptUtil.encrypt(param))
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    // Chooses between the stored access token and a fresh login the same way setupPoint does, but
    // ends in pointRequest rather than loginUserRequest.
    private fun updatePoint() {
        if (checkExpirationDate().toMinutes() > 0) {
            // AccessTokenが有効な場合
            pointRequest(prefs.auth.accessToken)
        } else {
            // AccessTokenが無効な場合
            autoLogin(prefs.login.secureCode,
                onAuthSuccess = { pointRequest(prefs.auth.accessToken) })
        }
    }

    // Draft Tokenの有効期限チェック
    private fun checkExpirationDate(): Duration {
        // Parsed with the slash date-time pattern from resources, so the stored string must match
        // that pattern.
        val currentExpirationTime = LocalDateTime.parse(
            prefs.draftTokenExpire,
            DateTimeFormatter.ofPattern(getString(R.string.date_time_format_with_slash))
        )
        // A positive result means the expiry is still ahead. Callers test toMinutes() > 0, which
        // truncates, so 59 seconds left counts as expired, just as a past expiry does.
        return Duration.between(LocalDateTime.now(), currentExpirationTime)
    }

    fun pointRequest(accessToken: String) {
        // The button is re-enabled first, whether or not the request succeeded. On failure the
        // retry dialog repeats the request with the same token.
        PointRequest().get(accessToken) { result ->
            switchUpdateButtonEnable(true)

            if(!result.isSuccess) {
                showRetryDialog(result.message) { pointRequest(accessToken) }
                return@get
            }
            // The point response becomes the whole stored user. The authCode is copied over from
            // the previously stored user so the QR code can still be built from it.
            UserInfoModel().run {
                this.user = result.realPoint
                this.user?.authCode = prefs.userInfo.user?.authCode

                prefs.userInfo = this
            }

            val user = prefs.userInfo.user
            // State 1 is the only state that shows the card. Any other state, or no user, starts
            // draft-user registration.
            if(user != null && user?.state == 1) {
                coroutineScope?.launch {
                    val userData = prefs.userInfo.user
                    mBinding?.let {binding ->
                        QRGenerator.create(userData!!.userId, userData!!.authCode.orEmpty(), ConverViewSizeUtil.pixelFromDp(110f, requireContext()),  binding.qrImage)

                        binding.number.text = userData?.userId
                        binding.point.text = String.format(getString(R.string.point_points), toIntPoint(userData!!.point))
                        binding.expirationDate1.text = toExpiration(userData!!.expireDate1!!, userData!!.expirePoint1)

                        // The update time is saved through prefs.updatePointDate and then read
                        // back from prefs.pointUpdateDate. It is parsed with the input format and
                        // shown in the output format. It is skipped when currentAt is null or
                        // empty.
                        if((prefs.userInfo.user?.currentAt ?: "").isNotEmpty()){
                            val inputFormat = SimpleDateFormat(getString(R.string.date_time_format))
                            val outputFormat = SimpleDateFormat(getString(R.string.point_update_time))
                            prefs.updatePointDate(prefs.userInfo.user?.currentAt ?: "", inputFormat)
                            binding.updateTime.text = outputFormat.format(inputFormat.parse(prefs.pointUpdateDate))
                        }
                    }
                }
            }else{
                draftIdNumbering()
            }
        }
    }

    // Shows a missing point value as zero: null gives 0, and 120 stays 120.
    fun toIntPoint(point: Int?): Int {
        return point ?: 0
    }

    private fun toExpiration(
        date: String,
        point: Int?,
        dateFormat: String = "yyyy/MM/dd"
    ): String {
        // The date is read as year/month/day and written out in the Japanese year-month-day form.
        // It is formatted together with the point count into the expiry string resource.
        val expireDate = date.toDate(dateFormat)
        return String.format(
            getString(R.string.point_expire_date),
            expireDate?.let { SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN).format(it) },
            toIntPoint(point)
        )
    }

    private fun switchUpdateButtonEnable(isEnable: Boolean){
        // Launched on the main scope so that callers on any thread can toggle the button. It does
        // nothing once the binding is cleared.
        coroutineScope?.launch {
            mBinding?.updateButton?.isEnabled = isEnable
        }
    }

    private fun setupPoint() {
        if (checkExpirationDate().toMinutes() > 0) {
            // AccessTokenが有効な場合
            loginUserRequest(prefs.auth.accessToken)
        } else {
            // AccessTokenが無効な場合
            autoLogin(prefs.login.secureCode,onAuthSuccess = {loginUserRequest(prefs.auth.accessToken)})
        }
    }


    // Runs two steps. Auto-login with the secure code is stored as prefs.login. Authentication
    // with its authCode is stored as prefs.auth. Only then does onAuthSuccess run. A failed
    // authentication retries the whole sequence from auto-login.
    fun autoLogin(secureCode: String, onAuthSuccess: () -> Unit) {
        LoginAutoRequest().post(secureCode)
        { result ->
            if (result.isSuccess) {
                prefs.login = result

                AuthRequest().post(result.authCode)
                { result ->
                    if (!result.isSuccess) {
                        // The inner result shadows the auto-login result, so result.message here
                        // is the authentication error.
                        showRetryDialog(result.message) { autoLogin(secureCode) { onAuthSuccess() } }

                        return@post
                    }
                    prefs.auth = result

                    onAuthSuccess()
                }
            }else{
                // Error codes are matched exactly. Only "E0007-6001" goes to draft registration.
                // "E0007-6002" shows an error and then opens the forced login screen. Every other
                // code offers a retry of auto-login.
                when(result.code){
                    "E0007-6001" -> {
                        draftIdNumbering()
                    }
                    "E0007-6002" -> {
                        // No point request follows, so the update button is turned back on here.
                        switchUpdateButtonEnable(true)
                        showErrorDialog(result.message) {
                            val intent = Intent(context, ForceLoginActivity::class.java)
                            // The request code travels only as an intent extra, because the
                            // activity is started with startActivity, not for a result.
                            intent.putExtra("REQUEST_CODE", 1234)
                            startActivity(intent)
                        }
                    }
                    else -> {
                        showRetryDialog(result.message) { autoLogin(secureCode) { onAuthSuccess() } }

                    }
                }
            }
        }
    }

    // Does the same as pointRequest, with these differences: it stores the response as the whole
    // user info, it never touches the update button, and it also sets the card description's
    // visibility.
    fun loginUserRequest(accessToken: String) {
        UserInfoRequest().get(accessToken) { result ->
            if(!result.isSuccess) {
                showRetryDialog(result.message) { loginUserRequest(accessToken) }
                return@get
            }
            prefs.userInfo = result
            val user = prefs.userInfo.user

            if (user != null && user.state == 1) {
                coroutineScope?.launch {
                    val userData = prefs.userInfo.user
                    mBinding?.let {binding ->
                        QRGenerator.create(userData!!.userId, userData!!.authCode.orEmpty(), ConverViewSizeUtil.pixelFromDp(110f, requireContext()),  binding.qrImage)

                        binding.number.text = userData?.userId
                        binding.point.text = String.format(getString(R.string.point_points), toIntPoint(userData!!.point))
                        binding.expirationDate1.text = toExpiration(userData!!.expireDate1!!, userData!!.expirePoint1)

                        if((prefs.userInfo.user?.currentAt ?: "").isNotEmpty()){
                            val inputFormat = SimpleDateFormat(getString(R.string.date_time_format))
                            val outputFormat = SimpleDateFormat(getString(R.string.point_update_time))
                            prefs.updatePointDate(prefs.userInfo.user?.currentAt ?: "", inputFormat)
                            binding.updateTime.text = outputFormat.format(inputFormat.parse(prefs.pointUpdateDate))
                        }

                        // Card kind "0" hides the description card. Any other value, including
                        // null, shows it.
                        when(userData?.cardKind) {
                            "0" -> {
                                binding.descriptionHouseCardView.visibility = View.GONE
                            }
                            else -> {
                                binding.descriptionHouseCardView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }else{
                draftIdNumbering()
            }
        }
    }

    // Gets a draft access token, stores it, then requests a draft user with that token and the id
    // from getPopinfoId. A failure at either step retries from the start, so a new token is
    // fetched as well.
    fun draftIdNumbering() {
        DraftAccessTokenRequest().post{ result ->
            if(!result.isSuccess) {
                showRetryDialog(result.message) {  draftIdNumbering() }
                return@post
            }
            prefs.draftToken = result.accessToken

            UserDraftRequest()
                .get(
                    prefs.draftToken,
                    Popinfo.getPopinfoId(context)
                ) { result ->
                    if(!result.isSuccess) {
                        showRetryDialog(result.message) { draftIdNumbering() }
                        return@get
                    }
                    // The stored login is reset to a new LoginModel before the draft user is
                    // saved. Afterwards onItemClick sees that model's status rather than the
                    // previous member's.
                    prefs.login = LoginModel()
                    Log.d("FavoriteShopFragment", result.toString())
                    prefs.draftUser = result
                    GlobalScope.launch(Dispatchers.Main) {
                        // The current back stack entry is popped before the provisional membership
                        // screen takes the sub container, unless this screen has been left by then.
                        activity?.supportFragmentManager?.popBackStack()
                        (activity as? BaseActivity)?.replaceFragment(
                            TentativeMembershipFragment.newInstance(),
                            "TentativeFragment",
                            R.id.subContainer,
                            false,
                            false
                        )
                    }

                }
        }
    }

    private fun createSettingItems(): ArrayList<SettingItem> {

        // Both card kinds get the same five labels and events in the same order. Only the
        // edit-user URL differs: kind "0" uses the charge URL resource. The cancel URL is chosen
        // separately by membershipCancelUrl.
        return when(prefs.userInfo.user?.cardKind) {
            "0" -> {
                arrayListOf<SettingItem>(
                    SettingItem(
                        getString(R.string.setting_item_membership_edit_user),
                        getString(R.string.emoney_jcb_charge_url), Analytics.EventName.MEMBER_DETAIL_CHANGE
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_point_history),
                        getString(R.string.membership_point_history), Analytics.EventName.MEMBER_DETAIL_HISTORY
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_change_password),
                        getString(R.string.membership_change_password), Analytics.EventName.MEMBER_DETAIL_PASSWORD
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_merge),
                        getString(R.string.membership_merge), Analytics.EventName.MEMBER_DETAIL_TOGO
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_cancel),
                        membershipCancelUrl(), Analytics.EventName.MEMBER_DETAIL_TAIKAI
                    ),
                )
            }
            else -> {
                arrayListOf<SettingItem>(
                    SettingItem(
                        getString(R.string.setting_item_membership_edit_user),
                        getString(R.string.membership_edit_user_url), Analytics.EventName.MEMBER_DETAIL_CHANGE
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_point_history),
                        getString(R.string.membership_point_history), Analytics.EventName.MEMBER_DETAIL_HISTORY
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_change_password),
                        getString(R.string.membership_change_password), Analytics.EventName.MEMBER_DETAIL_PASSWORD
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_merge),
                        getString(R.string.membership_merge), Analytics.EventName.MEMBER_DETAIL_TOGO
                    ),
                    SettingItem(
                        getString(R.string.setting_item_membership_cancel),
                        membershipCancelUrl(), Analytics.EventName.MEMBER_DETAIL_TAIKAI
                    ),
                )
            }
        }

    }

    private fun membershipCancelUrl() : String {
        // Uses the same cardKind test as createSettingItems. Kind "0" gets the house-card cancel
        // link, and every other value, including no user, gets the general one.
        return when(prefs.userInfo.user?.cardKind) {
            "0" -> {
                getString(R.string.membership_cancel_housecard_member)
            }
            else -> {
                getString(R.string.membership_cancel)
            }
        }
    }

    private fun onItemClick(item: SettingItem) {
        // The analytics event is sent before the login check, so it is recorded even when no web
        // view opens.
        sendEvent( item.value.eventName, item.value.property2Value)

        val login = prefs.login
        // A login status of 0 ends here without opening the page.
        if (login.status == 0) return

        // The stored login's ukey is put into the CRM cookie format and passed to the web view
        // together with the page.
        val cookieValue = String.format(
            WebViewWithNavControllerActivity.CRM_COOKIE_FORMAT,
            login.ukey
        )

        activity?.let {
            // A null item name or URL is passed as an empty string. Nothing opens if the fragment
            // is detached from its activity.
            WebViewWithNavControllerActivity.start(
                it,
                item.settingItemName ?: "",
                item.url ?: "",
                cookieValue
            )
        }
    }
}
