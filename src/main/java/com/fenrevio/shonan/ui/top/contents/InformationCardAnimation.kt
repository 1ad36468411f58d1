/*
 * Runs the fragment's card animation on the information image inside the top scroll view, passing
 * InformationClick as the action to open the information web view.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

internal class InformationCardAnimation(
    private val fragment: TopFragment,
    private val binding: LayoutTopBinding
) : () -> Unit {
    override fun invoke() {
        //インフォメーションをタップした時のアニメーション
        with(fragment) {
            cardAnimation(binding.informationImage,
                binding.topScrollView,
                InformationClick(fragment))
        }
    }
}

/**
 * Builds the animation and invokes it at once, so calling this starts it.
 */
internal fun informationDetailAction(fragment: TopFragment, binding: LayoutTopBinding) = InformationCardAnimation(fragment, binding)()
