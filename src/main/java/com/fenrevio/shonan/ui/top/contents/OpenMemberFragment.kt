/*
 * Opens MemberFragment in the activity's subContainer under the tag "MemberFragment"; the cast
 * throws if the fragment has no activity or it is not a BaseActivity.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.membership.MemberFragment

/**
 * 認証済ユーザ会員画面へ遷移
 */
internal class OpenMemberFragment(private val fragment : TopFragment) : () -> Unit{
    override fun invoke() {
        (fragment.activity as BaseActivity).replaceFragment(
            MemberFragment.newInstance(),
            "MemberFragment", R.id.subContainer
        )
    }
}
