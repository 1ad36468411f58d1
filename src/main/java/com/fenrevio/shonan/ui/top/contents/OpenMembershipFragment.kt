package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.membership.MembershipFragment

/**
 * 会員登録画面（初期画面）へ遷移
 */
internal class OpenMembershipFragment(private val fragment : TopFragment) : () -> Unit{
    /**
     * On the back stack, so that the close button pops it. The cast throws if the activity is null
     * or not a BaseActivity.
     */
    override fun invoke() {
        (fragment.activity as BaseActivity).replaceFragment(
            MembershipFragment.newInstance(),
            "MembershipFragment", R.id.subContainer
        )
    }
}

internal fun registerClickAction(fragment: TopFragment) = OpenMembershipFragment(fragment)()
