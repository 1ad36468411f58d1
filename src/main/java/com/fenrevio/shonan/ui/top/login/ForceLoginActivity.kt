package com.fenrevio.shonan.ui.top.login

import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.membership.LoginFragment

/**
 * Back is swallowed because super is not called; the activity only closes when LoginFragment
 * finishes it after a successful login.
 */
class ForceLoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_login)

        //ログイン画面表示
        val loginFragment = LoginFragment.newInstance(true)
        loginFragment.canPullClose = false
        replaceFragment(loginFragment, LoginFragment.TAG)
        // The form's X goes through the back dispatcher, which would pop the form; this screen ignores it like Back.
        onBackPressedDispatcher.addCallback(this) { onBackPressed() }
    }

    override fun onBackPressed() {
        Log.d("hoge", "onBackPressed")
    }
}
