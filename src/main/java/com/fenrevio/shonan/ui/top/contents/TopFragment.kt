/*
 * Drives the top screen: it sets up click handling, the topics card size listener and the point
 * image, then starts a chain of API calls with a required-version check. A passing version check
 * leads to the favorite-shop check. When favorites exist, that check fires the banner, emergency
 * notice and member requests together, and their successes launch block functions on the
 * fragment's main-thread coroutine scope. responseApiCount collects completions, and check() acts
 * once the count reaches CALL_API_COUNT: it hides the splash and may open login or a coupon
 * screen. An RxBus subscription reattaches the activity's shared web views, and onDestroyView
 * releases the handler callback, the subscription and the scope.
 */
package com.fenrevio.shonan.ui.top.contents

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import com.fenrevio.shonan.MainActivity
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutTopBinding
import com.fenrevio.shonan.extentions.showVersionUpDialog
import com.fenrevio.shonan.model.network.restful.AuthRequest
import com.fenrevio.shonan.model.network.restful.DraftAccessTokenRequest
import com.fenrevio.shonan.model.network.restful.EmergencyNoticeRequest
import com.fenrevio.shonan.model.network.restful.FavoriteShopListRequest
import com.fenrevio.shonan.model.network.restful.LoginAutoRequest
import com.fenrevio.shonan.model.network.restful.RequiredVersionRequest
import com.fenrevio.shonan.model.network.restful.TopBannerRequest
import com.fenrevio.shonan.model.network.restful.UserDraftRequest
import com.fenrevio.shonan.model.network.restful.UserInfoRequest
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.model.contents.BannerModel
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.presentation.rx.RxBus
import com.fenrevio.shonan.presentation.rx.RxEvents
import com.fenrevio.shonan.presentation.viewholder.ListViewHolder
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.popinfo.PopinfoCouponActivity
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.top.membership.LoginFragment
import com.fenrevio.shonan.ui.view.ObservableWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.quavalor.popinfo.sdk.Popinfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TopFragment : BaseFragment(), ListViewHolder.ItemClickListener {

	companion object {
		const val TAG = "TopFragment"
		const val CARD_ANIMATION_TIME = 400L
		const val REQUEST_CODE: String = "REQUEST_CODE"
		/**
		 * check() does nothing until responseApiCount reaches this value, matching the three
		 * requests callApis starts.
		 */
		const val CALL_API_COUNT = 3
		/**
		 * After blocker accepts a click, it drops further clicks for this many milliseconds.
		 */
		const val CLICK_BLOCK_TIME = 1000L
		const val TOPICS_AUTO_SCROLL_TIME = 5000L
	}

	/**
	 * Assigned in onViewCreated; onDestroyView disposes it, so that order must hold.
	 */
	private lateinit var disposable: Disposable
	lateinit var mBinding : LayoutTopBinding
	/**
	 * A new scope per view; SupervisorJob keeps one failing block from cancelling its siblings,
	 * and onDestroyView cancels the whole scope.
	 */
	private lateinit var coroutineScope: CoroutineScope

	/**
	 * Runs on the main looper; topicsRunnable holds the posted topics task so onDestroyView can
	 * remove it.
	 */
	internal val topicsAutoHandler = Handler(Looper.getMainLooper())
	internal var topicsRunnable: Runnable? = null

	internal var responseApiCount = 0
	/**
	 * True while blocker's one-second window is open.
	 */
	private var isBocked = false
	/**
	 * When true, every onResume refreshes member data through callGetMembersApi.
	 */
	var firstResultMemberApi = false

	// The request code travels in the result extras; the result is always reported as OK
	var startForActivityResult: ActivityResultLauncher<Intent> =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				openActivityResult(result.data?.extras?.getInt(REQUEST_CODE), Activity.RESULT_OK, result.data)
			}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		mBinding = LayoutTopBinding.inflate(inflater, container, false)
		// The Main dispatcher lets the launched blocks touch views directly.
		coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
		return mBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		/* アニメーション作成時に下記の追加が必要 */
		postponeEnterTransition()
		// Entry is postponed until the view is about to draw, so the layout exists. The listener
		// runs once and lets that frame draw.
		view.doOnPreDraw {
			startPostponedEnterTransition()
		}

		setStatusBarColor(R.color.colorWhite)

		/** click listener */
		initClickListener()

		/** etc */
		initTopicsViewSize()
		setupPoint()


		/** api call */
		callVersionCheckApi()

		// Work is subscribed on io and observed on the main thread, so addView runs on the UI
		// thread. Only a Pair whose first element matches an attach event is handled, and every
		// other event is ignored.
		disposable = RxBus.instance
				.toObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					if (it is Pair<*, *>) {
						when (it.first.toString()) {
							RxEvents.SHOP_NEWS_ATTACH -> {
								// The web view belongs to ContentsActivity and is looked up again
								// for each call. Index 0 puts it beneath the layout's other
								// children, then it is redrawn and scrolled to the top.
								mBinding.shopNewsWebViewLayout.addView(getActivityWebView(ContentsActivity.WebViewType.ShopNews), 0)
								getActivityWebView(ContentsActivity.WebViewType.ShopNews).invalidate()
								getActivityWebView(ContentsActivity.WebViewType.ShopNews).scrollTo(0, 0)
							}
							RxEvents.EVENT_NEWS_ATTACH -> {
								mBinding.eventNewsWebViewLayout.addView(getActivityWebView(ContentsActivity.WebViewType.EventNews), 0)
								getActivityWebView(ContentsActivity.WebViewType.EventNews).invalidate()
								getActivityWebView(ContentsActivity.WebViewType.EventNews).scrollTo(0, 0)
							}
						}
					}
				}
	}

	override fun onResume() {
		super.onResume()
		if (firstResultMemberApi) {
			Log.d(TAG, "firstResultMemberApi = true")
			callGetMembersApi()
		}
	}

	private fun initTopicsViewSize() {
		val topicsCardView = mBinding.topicsCardView
		// The listener receives the card and this fragment so it can size the topics view after
		// layout.
		topicsCardView.viewTreeObserver.addOnGlobalLayoutListener(TopicsViewSizeListener(topicsCardView, this))
	}

	private fun initClickListener() {
		// Each handler sends its category/action event on every tap, even when blocker then drops
		// the action itself.
		mBinding.let { binding ->
			binding.memberRegistButton.setOnClickListener { sendEvent("TEMPORARY", "REGISTER");blocker { registerClickAction(this) } }
			binding.memberLoginButton.setOnClickListener { sendEvent("TEMPORARY", "LOGIN");blocker { loginClickAction(this) } }
			binding.draftPointManageLayout.setOnClickListener { sendEvent("TEMPORARY", "DETAIL");blocker { draftDetailAction(this, binding) } }
			binding.memberPointManageLayout.setOnClickListener { sendEvent("MEMBER", "DETAIL");blocker { memberDetailAction(this, binding) } }
			binding.shopNewsMaskView.setOnClickListener { sendEvent("SHOPNEWS", "DETAIL");blocker { shopNewsDetailAction(this, binding) } }
			binding.eventNewsMaskView.setOnClickListener { sendEvent("EVENTANDNEWS", "DETAIL");blocker { eventNewsDetailAction(this, binding) } }
			binding.shopGuideCardView.setOnClickListener { sendEvent("SHOPGUIDE", "DETAIL");blocker { shopGuideDetailAction(this, binding) } }
			binding.informationImage.setOnClickListener { sendEvent("INFORMATION", "DETAIL");blocker { informationDetailAction(this, binding) } }
		}
	}

	//★ ――――― START API ――――――――――――――――――――――――――→
	internal fun callVersionCheckApi() {
		// On failure a retry dialog is shown with its handler. When an update is required, the
		// version-up dialog is shown and the chain stops. Otherwise the block is launched and the
		// favorites check follows.
		RequiredVersionRequest().get {
			if (!it.isSuccess) {//失敗の場合
				showRetryDialog(it.message, versionCheckRetryHandler(this))
				return@get
			}
			if (it.isUpdate) {//アップデートが必要な場合
				activity?.showVersionUpDialog(it.updateUrl)
				return@get
			}
			coroutineScope.launch { versionCheckBlock(this@TopFragment) }
			callFavoriteListApi()
		}
	}

	internal fun callFavoriteListApi() {
		// With no favorites in the response, the stored IDs are cleared and MainActivity is
		// restarted, finishing this activity, so the top screen never loads past this point
		// without favorites.
		FavoriteShopListRequest().get(prefs.favoriteShopIds) { model ->
			if (!model.isSuccess) {//失敗の場合
				showRetryDialog(model.message, favoriteListRetryHandler(this))
				return@get
			}
			if (model.shop.isEmpty()) {//お気に入り数がゼロの場合
				prefs.favoriteShopIds = ArrayList()
				startActivity(Intent(activity as Context, MainActivity::class.java))
				activity?.finish()
				return@get
			}
			callApis()
		}
	}

	/**
	 * The three requests run in parallel; their responses can arrive in any order, so completion
	 * is tracked by count, not order.
	 */
	private fun callApis() {
		callTopBannerApi()
		callTellopApi()
		callGetMembersApi()
	}

	internal fun callTopBannerApi() {
		TopBannerRequest().get { model ->
			if (!model.isSuccess) {//失敗の場合
				showRetryDialog(model.message, topBannerRetryHandler(this))
				return@get
			}
			// An empty banner list is replaced by one default BannerModel, so the block always has
			// an item.
			if (model.bannerList.isEmpty()) model.bannerList = listOf(BannerModel())//空の場合
			coroutineScope.launch { topBannerBlock(this@TopFragment, model) }
		}
	}

	internal fun callTellopApi() {
		EmergencyNoticeRequest().get { model ->
			if (!model.isSuccess) {//失敗の場合
				showRetryDialog(model.message, tellopRetryHandler(this))
				return@get
			}
			coroutineScope.launch { tellopBlock(model, this@TopFragment) }
			// The count is raised only after a successful notice response, and check() may then
			// finish loading.
			responseApiCount++
			check()
		}
	}

	/**
	 * Logged-in users with no stored expiry go to auto login. Otherwise the expiry decides: a
	 * positive minute count reuses the stored token, and anything else re-logs in. Users who are
	 * not logged in get a draft token, then user info for the draft user ID, or "" when none is
	 * stored.
	 */
	internal fun callGetMembersApi() {
		val loginModel = prefs.login
		if (loginModel.isLogin) {
			/** ログイン */
			if (prefs.auth.accessTokenExpires.isEmpty()) {
				loginAuto(loginModel.secureCode)
			} else {
				val authModel = prefs.auth
				// A string not matching "yyyy/MM/dd HH:mm:ss" makes parse throw.
				val dateLimit = LocalDateTime.parse(authModel.accessTokenExpires, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
				// toMinutes truncates, so an expiry of 10:30:00 checked at 10:29:30 gives 0
				// minutes and is treated as expired.
				val minutes: Long = Duration.between(LocalDateTime.now(), dateLimit).toMinutes()
				if (minutes > 0) {
					/** 期限内 */
					loginUserRequest(authModel.accessToken)
				} else {
					/** 期限切れ */
					loginAuto(loginModel.secureCode)
				}
			}
		} else {
			/** メンバー未登録 */
			DraftAccessTokenRequest().post { tokenModel ->
				if (!tokenModel.isSuccess) {//失敗の場合
					showRetryDialog(tokenModel.message, membersDraftRetryHandler(this))
					return@post
				}
				// The fresh token and expiry are stored before the user-info call, which uses the
				// new token.
				prefs.draftToken = tokenModel.accessToken
				prefs.draftTokenExpire = tokenModel.authTokenExpires
				UserInfoRequest().get(tokenModel.accessToken, prefs.draftUser.user?.userId ?: "", membersUserInfoHandler(this))
			}
		}
	}

	private fun loginAuto(secureCode: String) {
		LoginAutoRequest().post(secureCode) { model ->
			if (!model.isSuccess) {//失敗の場合
				// E0007-6001 falls back to issuing a draft ID, E0007-6002 shows an error dialog,
				// and any other code offers a retry.
				when (model.code) {
					"E0007-6001" -> draftIdNumbering()
					"E0007-6002" -> showErrorDialog(model.message, loginAutoErrorRetryHandler(this))
					else -> showRetryDialog(model.message, loginAutoRetryHandler(this))
				}
				return@post
			}
			prefs.login = model
			// The login model is stored first, then its auth code is exchanged through
			// AuthRequest.
			AuthRequest().post(model.authCode, loginAutoAuthHandler(this))
		}
	}

	internal fun loginUserRequest(accessToken: String) {
		UserInfoRequest().get(accessToken) { model ->
			if (!model.isSuccess) {//失敗の場合
				showRetryDialog(model.message, loginUserRetryHandler(this))
				return@get
			}
			prefs.userInfo = model
			// Only status 1 with a member user counts as logged in; with status 1, a null user
			// makes !! throw. Any other result shows the guest block, clears auth and issues a new
			// draft ID.
			if (model.status == 1 && model.user!!.isMember) {//ログイン
				coroutineScope.launch { loginUserMemberBlock(this@TopFragment, model) }
				return@get
			}
			coroutineScope.launch { loginUserGuestBlock(this@TopFragment) }
			prefs.auth = AuthModel()
			draftIdNumbering()
		}
	}

	internal fun draftIdNumbering() {
		DraftAccessTokenRequest().post { tokenModel ->
			if (!tokenModel.isSuccess) {//失敗の場合
				showRetryDialog(tokenModel.message, draftIdRetryHandler(this))
				return@post
			}
			prefs.draftToken = tokenModel.accessToken
			prefs.draftTokenExpire = tokenModel.authTokenExpires
			// The draft user is requested with the new draft token and this device's Popinfo ID.
			UserDraftRequest().get(prefs.draftToken, Popinfo.getPopinfoId(context), draftIdUserHandler(this))
		}
	}

	fun openActivityResult(requestCode: Int?, resultCode: Int, data: Intent?) {
		// Code 111 refreshes the point image when the result is OK. Code 101 also needs
		// IS_LOGIN_SUCCESS set to true before it refreshes both the image and member data. Code
		// 1234 refreshes both regardless of result code. Null or other codes do nothing.
		when (requestCode) {
			111 -> {
				if (resultCode != Activity.RESULT_OK) return
				setupPoint()
			}
			101 -> {
				if (resultCode != Activity.RESULT_OK) return
				/** 静かにデータ更新 */
				data?.let {
					val isLoginSuccess = data.getBooleanExtra("IS_LOGIN_SUCCESS", false)
					if (isLoginSuccess) {
						setupPoint()
						callGetMembersApi()
					}
				}
			}
			1234 -> {
				setupPoint()
				callGetMembersApi()
			}
		}
	}
	//★ ――――― END API ――――――――――――――――――――――――――→

	internal fun check() {
		// Proceeds only when all responses are in and the fragment is attached to a
		// ContentsActivity. The login screen takes precedence over the coupon screen.
		if (responseApiCount < CALL_API_COUNT) return
		val activity = activity ?: return
		if (activity !is ContentsActivity) return
		activity.hideSplashImage()
		if (activity.isShowLogin()) {
			activity.replaceFragment(LoginFragment.newInstance(), "LoginFragment", R.id.subContainer, customAnim = false)
		} else if (activity.isShowCoupon()) {
			PopinfoCouponActivity.start(activity, activity.urlQuery)
		}
	}

	private fun setupPoint() {
		// Status 0 leaves the image unchanged. The hour is taken in Tokyo time: 5–11 is morning
		// and 12–16 is noon. Anything else is night, so 17:00 and 04:00 both show the night image.
		if (prefs.login.status == 0) return
		val dateTime: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN)
		dateTime.time = Date()
		val hour = dateTime[Calendar.HOUR_OF_DAY]
		val isMorning = hour in 5..11
		val isNoon = hour in 12..16
		mBinding.memberPointImageView.apply {
			when {
				isMorning -> setImageResource(R.drawable.point_morning)
				isNoon -> setImageResource(R.drawable.point_noon)
				else -> setImageResource(R.drawable.point_night)
			}
		}
	}

	override fun onItemClick(view: View, position: Int) {
		Log.d(TAG, "---- onItemClick in TopFragment ----")
	}

	//★――――― Animation ――――――――――――――――――――――――――→
	internal fun cardAnimation(animView: View, topScrollView: NestedScrollView, callback: () -> Unit) {
		Log.d("hoge", "getTop = " + animView.top + "  scroll = " + topScrollView.scrollY)
		Log.d("hoge", "viewWidth = " + animView.width + "  scrollWidth = " + topScrollView.width)
		// For example, scrollY 800 and top 1200 give -400, so the card moves up 400 px to the
		// visible top. Widths of 1080 and 960 give a scale of 1.125, making the card fill the
		// scroll view's width.
		val distance: Int = topScrollView.scrollY - animView.top
		val scaleRatio: Float = topScrollView.width.toFloat() / animView.width.toFloat()

		(activity as ContentsActivity).showToolbar(false)

		ObjectAnimator.ofPropertyValuesHolder(
				animView,
				PropertyValuesHolder.ofFloat(View.TRANSLATION_Z, animView.translationZ, animView.translationZ + 50f),
				PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, distance.toFloat()),
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scaleRatio),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scaleRatio)
		).run {
			duration = CARD_ANIMATION_TIME
			// The Z raise of 50 lifts the card above its neighbours during the move.
			// CardAnimationListener receives the card and fragment for the animation's lifecycle
			// events.
			addListener(CardAnimationListener(animView, this@TopFragment))
			start()
		}
		// The callback fires at half the duration (200 ms), while the card is still animating.
		Handler(Looper.getMainLooper()).postDelayed({ callback() }, CARD_ANIMATION_TIME / 2)
	}

	private fun getActivityWebView(type: ContentsActivity.WebViewType): ObservableWebView {
		// requireActivity throws when the fragment is detached, as does the cast outside
		// ContentsActivity.
		return (requireActivity() as ContentsActivity).getWebView(type)
	}
	//★――――― Animation ――――――――――――――――――――――――――→

	// ★ block ――――――――――――――――――→
	internal fun blocker(callback: () -> Unit) {
		// The flag is set before the callback runs, so any click that the callback itself triggers
		// is also dropped. The window is measured from the moment a click is accepted, not from
		// when the action finishes.
		if (isBocked) return
		isBocked = true
		Handler(Looper.getMainLooper()).postDelayed({ isBocked = false }, CLICK_BLOCK_TIME)
		callback()
	}
	// ★ block ――――――――――――――――――→
	//★――――― life cycle ――――――――――――――――――――――――――→
	override fun onDestroyView() {
		super.onDestroyView()
		// The pending topics task is removed, the RxBus subscription disposed and the scope
		// cancelled, so this work stops touching mBinding after the view is gone.
		topicsRunnable?.let { topicsAutoHandler.removeCallbacks(it) }
		disposable.dispose()
		coroutineScope.cancel()
	}
}
