package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

/**
 * Animates the event news card within the top scroll view, passing a ShowEventNewsDetail as the action.
 */
internal class EventNewsCardAnimation(
    private val fragment: TopFragment,
    private val binding: LayoutTopBinding
) : () -> Unit {
    override fun invoke() {
        //更新情報をタップした時のアニメーション
        with(fragment) {
            cardAnimation(binding.eventNewsCardView,
                binding.topScrollView,
                ShowEventNewsDetail(fragment, binding))
        }
    }
}

internal fun eventNewsDetailAction(fragment: TopFragment, binding: LayoutTopBinding) = EventNewsCardAnimation(fragment, binding)()
