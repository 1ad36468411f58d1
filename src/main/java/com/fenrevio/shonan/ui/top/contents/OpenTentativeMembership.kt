/*
 * Opens TentativeMembershipFragment in subContainer under the tag "TentativeFragment"; the cast
 * throws if the fragment has no activity or it is not a BaseActivity.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.membership.TentativeMembershipFragment

/**
 * 仮会員画面へ遷移
 */
internal class OpenTentativeMembership(private val fragment : TopFragment) : () -> Unit{
    override fun invoke() {
        (fragment.activity as BaseActivity).replaceFragment(
            TentativeMembershipFragment.newInstance(),
            "TentativeFragment", R.id.subContainer
        )
    }
}
