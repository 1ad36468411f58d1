/*
 * Runs the member point card animation through TopFragment.cardAnimation, passing the card layout,
 * the top scroll view and an OpenMemberFragment action for the member screen.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

/**
 * Memberポイントカードアニメーション
 */
internal class AnimateMemberPointCard(private val fragment : TopFragment, private val binding : LayoutTopBinding) : () -> Unit{
    override fun invoke() {
        fragment.cardAnimation(
            binding.memberPointManageLayout,
            binding.topScrollView,
            OpenMemberFragment(fragment)
        )
    }
}

/**
 * Builds a new instance and invokes it at once, so the call returns Unit.
 */
internal fun memberDetailAction(fragment: TopFragment, binding: LayoutTopBinding) = AnimateMemberPointCard(fragment, binding)()
