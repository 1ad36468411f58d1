/*
 * Shows a login form inside a pull-to-close fragment. It checks that the email and password are
 * non-empty and posts them with the Popinfo id and the stored draft user's id. On success it
 * either finishes the hosting activity with RESULT_OK or reports to a visible TopFragment and pops
 * the back stack. initView wires the controls and sizes the layout once. restFul sends the request
 * and passes its result, on the UI thread, to onRestResult, which branches to onLoginError or to
 * success handling. Every helper reads _view, so initView must run before any of them.
 */
package com.fenrevio.shonan.ui.top.membership

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.fenrevio.shonan.R
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.network.restful.LoginRequest
import com.fenrevio.shonan.ui.PullCloseFragment
import com.fenrevio.shonan.ui.top.contents.TopFragment
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity
import com.fenrevio.shonan.utility.Arguments
import com.fenrevio.shonan.utility.DisplaySizeUtil
import jp.quavalor.popinfo.sdk.Popinfo

class LoginFragment: PullCloseFragment() {
    override var resId: Int = R.layout.layout_login
    /**
     * Read from the "isFromDetail" argument, which newInstance never writes, so fragments built
     * through newInstance keep this false.
     */
    private var isDetail = false
    private lateinit var _view: View
    private var linerLayout: LinearLayout? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Chooses the success path in onRestResult: finish the host activity, or notify TopFragment
     * and pop the back stack.
     */
    var fromForceActivity by Arguments<Boolean>()

    //ログイン画面完成時
    override fun initView(view: View) {
        Log.d(TAG, "----- onCreateView -----")

        // A missing bundle or missing key leaves isDetail false.
        arguments?.let { isDetail = it.getBoolean("isFromDetail") }
        _view = view
        view.isFocusableInTouchMode = true

        _view.findViewById<TextView>(R.id.login_error).visibility = View.GONE
        //戻る表示
        onSetupBack()
        //レイアウト高さ調整
        layoutListener()

        //×ボタン押下時
        _view.findViewById<ImageView>(R.id.pointClose).setOnClickListener {
            // Outside detail mode the close button acts like Back; inside ForceLoginActivity the
            // dispatcher callback routes this to an onBackPressed that only logs, so the form
            // stays.
            if(!isDetail) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }else{
                if(isDetail) {
                    // The transition is set before the pop so the exit animation uses it.
                    returnTransition = Slide(Gravity.BOTTOM)
                    // Pops the whole back stack, with a bottom slide on the way out.
                    requireActivity().supportFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
        //ログインボタン押下時
        _view.findViewById<Button>(R.id.login).setOnClickListener {
            sendEvent("LOGIN", "LOGIN")
            //バリデーション実施
            if (validation()) {
                // Runs only when both fields are non-empty; validation has already reset their
                // frames.
                restFul()
            }else{
                _view.findViewById<TextView>(R.id.login_error).apply {
                    visibility = View.VISIBLE
                    // The flags-taking fromHtml overload exists only from API 24, so older devices
                    // use the deprecated single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(
                            getString(R.string.point_login_error),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }else {
                        @Suppress("DEPRECATION")
                        text = Html.fromHtml(getString(R.string.point_login_error))
                    }
                }
            }
        }
        //パスワードを忘れた方はこちらボタン押下時
        _view.findViewById<TextView>(R.id.passwordReminder).apply {
            // ORs in the underline flag so the TextView's other paint flags are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                sendEvent("LOGIN", "PASSWORD_REMINDER")
                //WebViewへ遷移
                WebViewWithNavControllerActivity.startFromFragment(this@LoginFragment, text.toString(), getString(R.string.membership_remind_password))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard so it does not stay open after the form's view is torn down.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun onSetupBack(){
        _view.findViewById<ImageView>(R.id.pointBack)?.apply {
            if(!isDetail) {
                visibility = View.GONE
                // This return leaves onSetupBack itself, so in non-detail mode the arrow stays
                // hidden and gets no listener.
                return
            }
            setOnClickListener {
                //戻るアニメーション指定
                returnTransition = Slide(Gravity.RIGHT)
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    //ログイン処理完了時
    internal fun onRestResult(model: LoginModel) {
        // Status 0 means a failed login: the server message is shown and nothing is popped or
        // finished.
        if(model.status == 0){
            onLoginError(model.message)
            return
        }else{
            if (fromForceActivity) {
                // The activity's own incoming intent is returned as the result data.
                activity?.setResult(Activity.RESULT_OK, activity?.intent)
                activity?.finish()
            } else {
                //ログイン結果をTOP画面へ通知
                pushLoginResult(true)

                //戻るアニメーション指定
                returnTransition = Slide(Gravity.BOTTOM)
                //画面を戻す
                activity?.supportFragmentManager?.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    private fun onLoginError(message:String?=null){
        // Hides the inline validation text and restores both field frames, so only the dialog
        // reports the server error.
        _view.findViewById<TextView>(R.id.login_error).visibility = View.GONE
        _view.findViewById<TextView>(R.id.mailAddressEdit)
            .apply {
                setBackgroundResource(R.drawable.textbox_frame)
            }
        _view.findViewById<TextView>(R.id.passwordEdit)
            .apply {
                setBackgroundResource(R.drawable.textbox_frame)
            }
        // A null message becomes an empty string, and closing the dialog does nothing.
        showErrorDialog(message ?: "") {
            //NOP
        }
    }

    private fun restFul() {
        //ユーザー情報取得
        val draft = prefs.draftUser
        // A draft user with status 0 stops here without a request or any error shown, so a login
        // tap has no visible effect.
        if (draft.status == 0){
            return
        }

        val user = _view.findViewById<TextView>(R.id.mailAddressEdit).text.toString()
        val pass = _view.findViewById<TextView>(R.id.passwordEdit).text.toString()

        val loginRequest = LoginRequest()
        val popinfoId = Popinfo.getPopinfoId(context)
        // Throws if the draft user reports a non-zero status but has no user object.
        val userId = draft.user!!.userId
        // The callback receives a LoginModel; prefs.login is written before onRestResult checks
        // its status, so a failed result is stored too.
        loginRequest.post(user, pass, popinfoId, userId) {
            //ログイン
            prefs.login = it
            // The access token belongs to the earlier login; the next members load authenticates this one.
            prefs.auth = AuthModel()

            //画面更新(メインスレッド)
            // Skipped once the login screen has been left; the login above is kept.
            activity?.runOnUiThread {
                //ポイントをリロード
                prefs.pointUpdateDate = ""
                //eMoneyをリロード
                prefs.emoneyUpdateDate = ""

                //処理へ
                onRestResult(it)
            }
        }
    }

    //ログイン画面からの帰着処理
    private fun pushLoginResult(isSuccess: Boolean) {
        // No request or result is delivered unless a visible TopFragment is found.
        val topFragment = toTopFragment() ?: return

        val intent = Intent().apply {
            putExtra("IS_LOGIN_SUCCESS", isSuccess)
        }
        (topFragment as TopFragment)
            .openActivityResult(101, Activity.RESULT_OK, intent)
    }

    //TOP画面取得
    private fun toTopFragment(): Fragment? {
        val topFragment = requireActivity()
            .supportFragmentManager
            .findFragmentByTag("TopFragment")
            ?: return null

        // A TopFragment that exists but is hidden or detached is treated as absent.
        if (!topFragment.isVisible) return null

        return topFragment
    }

    //初回レイアウト時に余白の高さを調整
    private fun layoutListener() {
        linerLayout = _view.findViewById<LinearLayout>(R.id.contentsLayout)
        val layoutAdjustmentSpace = _view.findViewById<Space>(R.id.layoutAdjustment)
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after the first layout pass, when the content height has been measured and is
            // no longer zero.
            val linerLayoutHeight: Int = linerLayout!!.height
            val displaySize =
                DisplaySizeUtil.getDisplaySizeByMetrics(requireActivity())
            val displayNaviBarY =
                DisplaySizeUtil.getNaviBarY(requireActivity())
            val statusBarY =
                DisplaySizeUtil.getStatusBarY(requireActivity())
            // The spacer fills what the content leaves of the screen, for example 2000 − 1500 +
            // 100 − 60 = 540 px for a 2000 px display, 1500 px content, 100 navigation bar and 60
            // status bar.
            val addMinimumHeight: Int =
                displaySize.heightPixels - linerLayoutHeight + displayNaviBarY - statusBarY
            layoutAdjustmentSpace.minimumHeight = addMinimumHeight
            // The listener removes itself, so the sizing happens once; later layout changes, such
            // as the keyboard opening, do not resize the spacer.
            linerLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        linerLayout!!.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    //バリデーション実施
    //メールアドレス登録chek
    private fun validation():Boolean  {
        val user = _view.findViewById<TextView>(R.id.mailAddressEdit).text.toString()
        val pass = _view.findViewById<TextView>(R.id.passwordEdit).text.toString()
        // Both fields are checked and framed separately, so a form with both fields empty marks
        // both fields.
        var isValid = true
        //メールアドレスが空の場合はエラー
        if(user.isEmpty()) {
            _view.findViewById<TextView>(R.id.mailAddressEdit)?.setBackgroundResource(
                R.drawable.login_error_frame)
            isValid = false
        }else{
            _view.findViewById<TextView>(R.id.mailAddressEdit)?.setBackgroundResource(
                R.drawable.textbox_frame)
        }
        //パスワードが空の場合はエラー
        if(pass.isEmpty()) {
            _view.findViewById<TextView>(R.id.passwordEdit)?.setBackgroundResource(
                R.drawable.login_error_frame)
            isValid = false
        }
        else {
            _view.findViewById<TextView>(R.id.passwordEdit)?.setBackgroundResource(
                R.drawable.textbox_frame)
        }
        return isValid
    }
    companion object {
        /**
         * ForceLoginActivity uses this as the fragment tag when it shows the form.
         */
        const val TAG = "LoginFragment"
        fun newInstance(fromForceActivity: Boolean = false): LoginFragment {
            val frag = LoginFragment()
            val bundle = Bundle()

            bundle.putBoolean("fromForceActivity", fromForceActivity)
            frag.arguments = bundle

            // The form always slides in from the bottom; each exit path sets its own return slide.
            frag.enterTransition = TransitionSet().apply {
                addTransition(Slide(Gravity.BOTTOM))
            }
            return frag
        }
    }
}
