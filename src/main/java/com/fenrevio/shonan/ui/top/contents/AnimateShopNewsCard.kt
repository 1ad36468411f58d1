/*
 * Runs the shop news card animation through TopFragment.cardAnimation, passing the card view, the
 * top scroll view and a ShowShopNewsDetail action.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

/**
 * Shopニュースカードアニメーション
 */
internal class AnimateShopNewsCard(private val fragment : TopFragment, private val binding : LayoutTopBinding) : () -> Unit{
    override fun invoke() {
        fragment.cardAnimation(
            binding.shopNewsCardView,
            binding.topScrollView,
            ShowShopNewsDetail(fragment, binding)
        )
    }
}

/**
 * Builds a new instance and invokes it at once, so the call returns Unit.
 */
internal fun shopNewsDetailAction(fragment: TopFragment, binding: LayoutTopBinding) = AnimateShopNewsCard(fragment, binding)()
