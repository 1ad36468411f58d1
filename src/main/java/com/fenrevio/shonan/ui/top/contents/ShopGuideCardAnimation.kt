/*
 * Runs the fragment's card animation on the shop guide card in the top scroll view, passing
 * ShopGuideClick as the action; shopGuideDetailAction builds and invokes it at once.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

internal class ShopGuideCardAnimation(
    private val fragment: TopFragment,
    private val binding: LayoutTopBinding
) : () -> Unit {
    override fun invoke() {
        //ショップガイドをタップした時のアニメーション
        with(fragment) {
            cardAnimation(binding.shopGuideCardView,
                binding.topScrollView,
                ShopGuideClick(fragment))
        }
    }
}

internal fun shopGuideDetailAction(fragment: TopFragment, binding: LayoutTopBinding) = ShopGuideCardAnimation(fragment, binding)()
