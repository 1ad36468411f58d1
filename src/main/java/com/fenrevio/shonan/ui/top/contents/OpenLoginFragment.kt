package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.membership.LoginFragment

/**
 *  ログイン画面へ遷移
 */
internal class OpenLoginFragment(private val fragment : TopFragment) : () -> Unit{
    /**
     * On the back stack, as from a deep link, so that a login or the close button pops it. The
     * activity must be a BaseActivity.
     */
    override fun invoke() {
        (fragment.activity as BaseActivity).replaceFragment(
            LoginFragment.newInstance(),
            "LoginFragment", R.id.subContainer
        )
    }
}

internal fun loginClickAction(fragment: TopFragment) = OpenLoginFragment(fragment)()
