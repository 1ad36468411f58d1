/*
 * Runs the draft point card animation through TopFragment.cardAnimation, passing the card layout,
 * the top scroll view and an OpenTentativeMembership action for the tentative membership screen.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

/**
 * Draftポイントカードアニメーション
 */
internal class AnimateDraftPointCard(private val fragment : TopFragment, private val binding : LayoutTopBinding) : () -> Unit{
    override fun invoke() {
        fragment.cardAnimation(
            binding.draftPointManageLayout,
            binding.topScrollView,
            OpenTentativeMembership(fragment)
        )
    }
}

/**
 * Builds a new instance and invokes it at once, so the call returns Unit.
 */
internal fun draftDetailAction(fragment: TopFragment, binding: LayoutTopBinding) = AnimateDraftPointCard(fragment, binding)()
