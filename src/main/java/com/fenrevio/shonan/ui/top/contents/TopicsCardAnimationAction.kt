package com.fenrevio.shonan.ui.top.contents

import android.view.View
import com.fenrevio.shonan.databinding.LayoutTopBinding

class TopicsCardAnimationAction(private val fragment: TopFragment, private val binding: LayoutTopBinding) :
    () -> Unit {
    override fun invoke() {
        val card: View = binding.topicsCardView
        val scrollView = binding.topScrollView
        // Passes opening the topics web view as the follow-up action of the card animation.
        fragment.cardAnimation(card, scrollView, OpenTopicsWebViewAction(fragment))
    }
}
