/*
 * Runs the fragment's card animation on the topics card and scroll view, passing it an action that
 * opens the topics web view.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

class TopicsCardAnimationAction(private val fragment: TopFragment, private val binding: LayoutTopBinding) :
    () -> Unit {
    override fun invoke() {
        fragment.cardAnimation(binding.topicsCardView, binding.topScrollView, OpenTopicsWebViewAction(fragment))
    }
}
