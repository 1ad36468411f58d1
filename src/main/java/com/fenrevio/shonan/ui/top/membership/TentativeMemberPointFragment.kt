/*
 * Shows a provisional member's point card with a QR code, member number, point balance, point
 * expiry and last update time, and sets the window to full brightness while it is shown. Data
 * always passes through prefs: each successful response is stored there first, then setupPoint
 * renders from it. Before any request, the stored draft token expiry is checked, and a new token
 * is fetched first if less than a minute remains. Initial load goes through userInfo, and the
 * update button goes through pointRequest. Nothing is fetched while the draft user status is 0.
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
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.FragmentTentativeMemberPointBinding
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.model.network.restful.DraftAccessTokenRequest
import com.fenrevio.shonan.model.network.restful.PointRequest
import com.fenrevio.shonan.model.network.restful.UserInfoRequest
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.utility.ConverViewSizeUtil
import com.fenrevio.shonan.utility.EncryptUtil
import com.fenrevio.shonan.utility.QRGenerator
import com.fenrevio.shonan.utility.toDate
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Both callbacks are passed on to setupObserveScrollView and default to no-ops.
 */
class TentativeMemberPointFragment(
    private val scaleCallback: (Float) -> Unit = {},
    private val backGroundCallback: () -> Unit = {}
) : BaseFragment() {
    // Non-null only between onCreateView and onDestroyView; all UI writes use mBinding?. so
    // callbacks that arrive after the view is destroyed change nothing.
    private var mBinding: FragmentTentativeMemberPointBinding? = null
    // Main-thread scope used only to toggle the update button; it stays null until initView runs.
    private var coroutineScope: CoroutineScope? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentTentativeMemberPointBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        mBinding?.scrollRootView?.let {
            setupObserveScrollView(it, { scale -> scaleCallback.invoke(scale) }, { backGroundCallback.invoke() })
        }

    }

    private fun initView() {
        Log.d("MemberFragment", "----- initView -----")
        // Must be created before setup(), because response callbacks call
        // switchUpdateButtonEnable, which does nothing while this scope is null.
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        initClickListener()
        setup()
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        // Assigning the attributes back is what makes the window apply the new brightness;
        // changing the returned object alone does not.
        activity?.window?.attributes = activity?.window?.attributes
    }

    private fun initClickListener() {
        mBinding?.updateButton?.setOnClickListener {
            // Disabled before the request so repeated taps cannot start parallel updates; it is
            // re-enabled in the pointRequest callback or on token failure.
            switchUpdateButtonEnable(false)
            updatePoint()
        }

        mBinding?.eMoneyDetailButton?.setOnClickListener {
            sendEvent("TEMPORARY_DETAIL", "HOUSECARD_DESCRIPTION")
            // The URL comes from a string resource filled with the encrypted user id and a login
            // flag, "2" when logged in and "1" otherwise.
            this.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(
                    this.getString(
                        R.string.regist_housecard_url,
                        EncryptUtil.encrypt(prefs.userInfo.user?.userId ?: ""),
                        EncryptUtil.encrypt(if (prefs.login.isLogin) "2" else "1")
                    )
                ))
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    // Runs through coroutineScope on the main dispatcher, so the button change happens on the UI
    // thread.
    fun switchUpdateButtonEnable(isEnable: Boolean) {
        coroutineScope?.launch {
            mBinding?.updateButton?.isEnabled = isEnable
        }
    }

    // Returns the time left until the draft token expires, negative once it has passed;
    // prefs.draftTokenExpire must match the slash date-time format or parse throws.
    private fun checkExpirationDate(): Duration {
        val draftExpire = LocalDateTime.parse(
            prefs.draftTokenExpire,
            DateTimeFormatter.ofPattern(getString(R.string.date_time_format_with_slash))
        )
        return Duration.between(LocalDateTime.now(), draftExpire)
    }

    private fun setup() {
        if (prefs.draftUser.status == 0) {
            return
        }
        // toMinutes truncates, so 30 minutes left calls userInfo, but 30 seconds left gives 0 and
        // refreshes the token first.
        if (checkExpirationDate().toMinutes() > 0) {
            userInfo()
        } else {
            draftAccessToken()
        }
    }

    fun userInfo() {
        val req = UserInfoRequest()
        req.get(
            prefs.draftToken,
            prefs.draftUser.user?.userId ?: ""
        ) { draftUserInfo ->
            if (!draftUserInfo.isSuccess) {
                // Confirming the dialog repeats the whole request with the same stored token.
                showRetryDialog(draftUserInfo.message) { userInfo() }
                return@get
            }

            prefs.userInfo = draftUserInfo

            // When appNumber is present, the draft user's userId is replaced by appNumber, and the
            // response's userId becomes memberNumber; later requests send this new userId.
            if (draftUserInfo.user?.appNumber != null) {
                val draftUser = prefs.draftUser
                draftUser.user?.userId = draftUserInfo.user?.appNumber.toString()
                draftUser.user?.memberNumber = draftUserInfo.user?.userId.toString()
                prefs.draftUser = draftUser
            }
            setupPoint(prefs.userInfo, "yyyy/MM/dd")
        }
    }

    fun draftAccessToken() {
        val req = DraftAccessTokenRequest()
        req.post { draftToken ->
            if (!draftToken.isSuccess) {
                showRetryDialog(draftToken.message) { draftAccessToken() }
                return@post
            }

            // Stored before userInfo() because that call reads the token and user id from prefs.
            prefs.draftToken = draftToken.accessToken
            prefs.draftTokenExpire = draftToken.authTokenExpires
            userInfo()
        }
    }

    private fun setupPoint(userInfo: UserInfoModel, expireDateFormat: String) {
        // Requires a user in the model; a null user throws here.
        val user = userInfo.user!!
        GlobalScope.launch(Dispatchers.Main) {
            mBinding?.let { mBinding ->
                // 번호
                QRGenerator.create(
                    user.userId,
                    user.authCode ?: "",
                    ConverViewSizeUtil.pixelFromDp(110f, requireContext()),
                    mBinding.qrImage
                )

                mBinding.number.text = user.userId
                // P
                mBinding.point.text = getString(
                    R.string.point_points,
                    user.point.toIntPoint()
                )
                // 유효기간
                mBinding.expirationDate1.text =
                    user.expireDate1!!.toExpiration(
                        user.expirePoint1,
                        expireDateFormat
                    )

                // 업데이트 시간
                val updateTimeString = prefs.userInfo.user?.currentAt ?: ""
                // The shown time is read back from prefs.pointUpdateDate after updatePointDate,
                // not formatted straight from currentAt.
                if (updateTimeString.isNotEmpty()) {
                    val dateFormat =
                        SimpleDateFormat(getString(R.string.date_time_format))
                    val outPutDataFormat =
                        SimpleDateFormat(getString(R.string.point_update_time))
                    prefs.updatePointDate(updateTimeString, dateFormat)
                    val time = dateFormat.parse(prefs.pointUpdateDate)
                    mBinding.updateTime.text = outPutDataFormat.format(time)
                }
                // Only cardKind "0" hides the house card description; any other value, including
                // null, shows it.
                if (user.cardKind == "0") {
                    mBinding.descriptionHouseCardView.visibility = View.GONE
                } else {
                    mBinding.descriptionHouseCardView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updatePoint() {
        // Same gate as setup(); with status 0 the button stays disabled because nothing re-enables
        // it.
        if (prefs.draftUser.status == 0) {
            return
        }
        if (checkExpirationDate().toMinutes() > 0) {
            pointRequest()
        } else {
            draftAccessTokenWithPointRequest()
        }
    }

    fun pointRequest() {
        val req = PointRequest()
        req.get(
            prefs.draftToken,
            prefs.draftUser.user?.userId ?: ""
        ) { realPoint ->
            switchUpdateButtonEnable(true)
            // Re-enabled on every response; choosing retry disables it again before repeating the
            // request.
            if (!realPoint.isSuccess) {
                showRetryDialog(realPoint.message) {
                    switchUpdateButtonEnable(false)
                    pointRequest()
                }
                return@get
            }

            // A fresh model replaces the stored userInfo with the point response, copying over
            // only authCode from the previous data so the QR code still gets it.
            val userInfoModel = UserInfoModel()
            userInfoModel.user = realPoint.realPoint
            userInfoModel.user?.authCode = prefs.userInfo.user?.authCode

            prefs.userInfo = userInfoModel
            setupPoint(prefs.userInfo, "yyyy/MM/dd")

        }
    }

    private fun draftAccessTokenWithPointRequest() {
        val req = DraftAccessTokenRequest()
        req.post { draftToken ->
            if (!draftToken.isSuccess) {
                // Unlike draftAccessToken, a token failure here shows no retry dialog and only
                // re-enables the button.
                switchUpdateButtonEnable(true)
                return@post
            }

            prefs.draftToken = draftToken.accessToken
            prefs.draftTokenExpire = draftToken.authTokenExpires
            pointRequest()
        }
    }

    /**
     * null이면 0을 반환한다.
     */
    private fun Int?.toIntPoint(): Int {
        return this ?: 0
    }

    // Parses the receiver with sourceDateFormat, then builds the Japanese expiry label from the
    // date as year, month and day and the point count, with a null point shown as 0.
    private fun String.toExpiration(point: Int?, sourceDateFormat: String): String {
        val date = this.toDate(sourceDateFormat)
        return String.format(
            "有効期限 %sまで%spt",
            SimpleDateFormat("yyyy年MM月dd日").format(date), point.toIntPoint()
        )
    }

}
