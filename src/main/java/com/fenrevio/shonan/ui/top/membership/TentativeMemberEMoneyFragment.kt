/*
 * Shows a draft member's e-money card: a QR code, the member number, the balance, the expiration
 * text and the last update time. When the view is created, the stored draft token's expiry is
 * checked, and the code either fetches user info directly or first obtains a new draft token. The
 * update button follows a parallel path: expiry check, an optional token refresh, a balance
 * request, then rendering. State is shared through prefs (draftToken, draftTokenExpire, draftUser,
 * userInfo) and through mBinding, which is cleared in onDestroyView, so each render coroutine
 * stops when the binding is gone.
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
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.databinding.FragmentMemberEMoneyBinding
import com.fenrevio.shonan.model.contents.UserEMoneyBalanceModel
import com.fenrevio.shonan.model.contents.UserEMoneyModel
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.model.network.restful.DraftAccessTokenRequest
import com.fenrevio.shonan.model.network.restful.UserEmoneyBalanceRequest
import com.fenrevio.shonan.model.network.restful.UserInfoRequest
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.utility.ConverViewSizeUtil
import com.fenrevio.shonan.utility.QRGenerator
import com.fenrevio.shonan.utility.toDate
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * All three callbacks default to no-ops, so the fragment can be built without arguments;
 * scaleCallback receives the Float produced by the scroll observer.
 */
class TentativeMemberEMoneyFragment(
    private val scaleCallback: (Float) -> Unit = {},
    private val backGroundCallback: () -> Unit = {},
    private val updateButtonCallback: () -> Unit = {},
) : BaseFragment() {

    // Runs on Main with a SupervisorJob, so one failing child does not cancel the others; while it
    // is null, switchUpdateButtonEnable does nothing.
    private var coroutineScope: CoroutineScope? = null
    // Set in onCreateView and cleared in onDestroyView; every access is null-safe because network
    // callbacks can arrive after the view is gone.
    private var mBinding: FragmentMemberEMoneyBinding? = null

    companion object {
        const val TAG = "TentativeMemberEMoneyFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = FragmentMemberEMoneyBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        // Scroll values and background events from the observer are forwarded unchanged to the
        // constructor callbacks.
        mBinding?.scrollRootView?.let { scrollView -> setupObserveScrollView(scrollView,
            {
                scaleCallback.invoke(it)
            },
            {
                backGroundCallback.invoke()
            }
        ) }
    }

    private fun initView() {
        Log.d(TAG, "----- initView -----")
        // Created before the listeners and requests, so the update button's enable toggling has a
        // scope to launch into.
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // click events
        initClickListener()
        setup()
        mBinding?.descriptionHouseCardTextView?.text =
            getString(R.string.e_money_description_draft_user)
        mBinding?.eMoneyMenuLinearLayout?.visibility = View.GONE
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        // Assigning the attributes object back to the window is what makes the new brightness take
        // effect; changing the returned object alone is not applied.
        activity?.window?.attributes = activity?.window?.attributes
    }

    private fun initClickListener() {
        mBinding?.apply {

            updateButton.setOnClickListener {
                // Disabled before the request so repeated taps cannot start parallel requests; the
                // balance callback or the token-failure branch turns it back on.
                switchUpdateButtonEnable(false)
                updateButtonCallback.invoke()
                updatePoint()
            }

            eMoneyDetailButton.setOnClickListener {
                sendEvent("TEMPORARY_DETAIL", "HOUSECARD_DESCRIPTION")
                val i = Intent(Intent.ACTION_VIEW)
                // The URL comes from resources and opens in whichever app handles ACTION_VIEW.
                i.data = Uri.parse(getString(R.string.how_to_use_housecard_url))
                startActivity(i)
            }

        }
    }

    private fun setup() {
        // With status 0 no request is made, and the card keeps its layout defaults.
        if (prefs.draftUser.status == 0) {
            return
        }
        val expirationDate = checkExpirationDate()
        // toMinutes truncates. An expiry 30 minutes away gives 30 and calls userInfo directly;
        // less than a minute left, or an expiry already past, gives 0 or less and refreshes the
        // token first.
        if (expirationDate.toMinutes() > 0) {
            userInfo()
        } else {
            draftAccessToken()
        }
    }

    private fun userInfo() {
        UserInfoRequest().get(
            prefs.draftToken,
            prefs.draftUser.user?.userId ?: ""
        ) { userInfoModel ->
            if (!userInfoModel.isSuccess) {
                // The retry dialog's action repeats the same request, with no limit on attempts.
                showRetryDialog(userInfoModel.message) {
                    userInfo()
                }
            } else {
                prefs.userInfo = userInfoModel
                // The response's appNumber becomes draftUser.userId, which later requests send as
                // the id, and the response's userId becomes memberNumber; assigning
                // prefs.draftUser writes the changed object back.
                if (userInfoModel.user?.appNumber != null) {
                    val draftUser = prefs.draftUser
                    draftUser.user?.userId = userInfoModel.user?.appNumber.toString()
                    draftUser.user?.memberNumber = userInfoModel.user?.userId.toString()
                    prefs.draftUser = draftUser
                }
                // Renders from the userInfo just stored in prefs.
                setupPoint(prefs.userInfo)
            }
        }
    }

    private fun draftAccessToken() {
        DraftAccessTokenRequest().post {
            if (!it.isSuccess) {
                showRetryDialog(it.message) {
                    draftAccessToken()
                }
                return@post
            }
            // The token and its expiry are stored before userInfo runs, so that request and later
            // expiry checks use the new values.
            prefs.draftToken = it.accessToken
            prefs.draftTokenExpire = it.authTokenExpires
            userInfo()
        }
    }

    private fun updatePoint() {
        if (prefs.draftUser.status == 0) {
            // No request is sent, so nothing else turns the button back on.
            switchUpdateButtonEnable(true)
            return
        }
        val expirationDate = checkExpirationDate()
        if (expirationDate.toMinutes() > 0) {
            userEmoneyBalanceRequest()
        } else {
            draftAccessTokenWithPointRequest()
        }
    }

    private fun checkExpirationDate(): Duration {
        // prefs.draftTokenExpire must match the resource pattern, or parsing throws.
        val expirationDate = LocalDateTime.parse(
            prefs.draftTokenExpire,
            DateTimeFormatter.ofPattern(getString(R.string.date_time_format_with_slash))
        )
        // Positive while the expiry is still in the future.
        return Duration.between(LocalDateTime.now(), expirationDate)
    }

    private fun userEmoneyBalanceRequest() {
        UserEmoneyBalanceRequest().get(
            prefs.draftToken,
            prefs.draftUser.user?.userId ?: ""
        ) {
            // Re-enabled on both outcomes; the retry action disables the button again before
            // reissuing the request.
            switchUpdateButtonEnable(true)
            if (!it.isSuccess) {
                showRetryDialog(it.message) {
                    switchUpdateButtonEnable(false)
                    userEmoneyBalanceRequest()
                }
                return@get
            }
            val model = UserEMoneyModel().apply {
                realPoint = it.realPoint!!
            }
            updatePoint(model.realPoint!!, "yyyy/MM/dd")
        }
    }

    private fun draftAccessTokenWithPointRequest() {
        DraftAccessTokenRequest().post {
            if (!it.isSuccess) {
                // On this path a token failure shows no dialog and only re-enables the button.
                switchUpdateButtonEnable(true)
                return@post
            }
            prefs.draftToken = it.accessToken
            prefs.draftTokenExpire = it.authTokenExpires
            userEmoneyBalanceRequest()
        }
    }

    // A null point counts as 0.
    private fun toIntPoint(point: Int?): Int {
        return point ?: 0
    }

    private fun toExpiration(date: String, point: Int?, dateFormat: String = "yyyyMMdd"): String {
        // Slashes are stripped first, so a slash-separated date becomes eight digits that match
        // the default "yyyyMMdd" pattern.
        val expirationDate = date.replace("/", "").toDate(dateFormat)

        var expirationText = ""

        // An empty date yields an empty string; otherwise the date is shown in a Japanese-locale
        // year-month-day form together with the point count, and a date that fails to parse is
        // passed as null.
        if (date.isNotEmpty()) {
            // 有効期限が存在する場合は有効期限を表示
            expirationText = String.format(
                getString(R.string.emoney_expire_date),
                expirationDate?.let { SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN).format(it) },
                toIntPoint(point)
            )
        }

        return expirationText
    }

    /* ==========================================================================================
     * view methods
     * ========================================================================================== */

    private fun switchUpdateButtonEnable(isEnable: Boolean) {
        // Launched on Main so that callers on network callback threads can change the button's
        // state.
        coroutineScope?.launch {
            mBinding?.updateButton?.isEnabled = isEnable
        }
    }

    private fun updatePoint(user: UserEMoneyBalanceModel, expireDateFormat: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // The binding is read inside the coroutine because the view may be destroyed before
            // the coroutine runs.
            val binding = mBinding ?: return@launch
            val qrSize = ConverViewSizeUtil.pixelFromDp(110f, requireContext())
            QRGenerator.create(
                user.userId,
                user.authCode,
                qrSize,
                binding.qrImage
            )

            binding.number.text = user.userId

            // 残高が空の場合は0として扱う
            val balanceNoTempo = if (user.emoneyBalance != "" && user.emoneyBalance != null) user.emoneyBalance.toString() else "0"
            // The balance text must be an integer: "1500" gives 1500, while null or "" becomes "0"
            // and gives 0; non-numeric text throws in toInt.
            binding.eMoney.text = String.format(getString(R.string.point_points), toIntPoint(balanceNoTempo.toInt()))
            binding.expirationDate.text = toExpiration(user.expireDate!!, balanceNoTempo.toInt())

            val updateTimeString = user.currentAt ?: ""
            if (updateTimeString.isNotEmpty()) {
                val inputFormat = SimpleDateFormat(getString(R.string.date_time_format))
                val outputFormat = SimpleDateFormat(getString(R.string.point_update_time))
                // The time is first stored through prefs.updateEMoneyDate and then read back from
                // prefs.emoneyUpdateDate, so the displayed value is the stored one, parsed with
                // the same input format.
                prefs.updateEMoneyDate(updateTimeString, inputFormat)
                val emoneyUpdateDate = inputFormat.parse(prefs.emoneyUpdateDate)
                binding.updateTime.text = outputFormat.format(emoneyUpdateDate)
            }
        }
    }

    private fun setupPoint(model: UserInfoModel) {
        // A successful user-info response must carry a user, or this line throws before rendering
        // starts.
        val user = model.user!!
        GlobalScope.launch(Dispatchers.Main) {
            val binding = mBinding ?: return@launch
            val qrSize = ConverViewSizeUtil.pixelFromDp(110f, requireContext())
            QRGenerator.create(
                user.userId,
                user.authCode ?: "",
                qrSize,
                binding.qrImage
            )
            binding.number.text = user.userId

            // 残高が空の場合は0として扱う
            val balanceNoTempo = if (user.emoneyBalance != "" && user.emoneyBalance != null) user.emoneyBalance.toString() else "0"
            binding.eMoney.text = String.format(getString(R.string.point_points), toIntPoint(balanceNoTempo.toInt()))
            binding.expirationDate.text = toExpiration(user.emoneyExpireDate!!, balanceNoTempo.toInt())

            val updateTimeString = user.currentAt ?: ""
            if (updateTimeString.isNotEmpty()) {
                val inputFormat = SimpleDateFormat(getString(R.string.date_time_format))
                val outputFormat = SimpleDateFormat(getString(R.string.point_update_time))
                // Unlike the balance path, this path parses the response time directly and stores
                // nothing in prefs.
                val emoneyUpdateDate = inputFormat.parse(updateTimeString)
                binding.updateTime.text = outputFormat.format(emoneyUpdateDate)
            }

            // Only a cardKind of exactly "0" hides the house-card description; any other value,
            // including null, shows it.
            if (user.cardKind == "0") {
                binding.descriptionHouseCardView.visibility = View.GONE
            } else {
                binding.descriptionHouseCardView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so that pending callbacks find null and skip rendering.
        mBinding = null
    }
}
