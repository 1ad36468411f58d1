/*
 * Once the measured view has a nonzero size, detaches itself and sets the topics card height from
 * the card's width.
 */
package com.fenrevio.shonan.ui.top.contents

import android.view.View
import android.view.ViewTreeObserver

class TopicsViewSizeListener(
    private val measuredView: View,
    private val fragment: TopFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (measuredView.measuredWidth > 0 &&
            measuredView.measuredHeight > 0) {
            // Removing first keeps this to one run, since the new layoutParams cause another
            // layout pass.
            measuredView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val layoutParams = fragment.mBinding.topicsCardView.layoutParams
            // A 1000 px wide card becomes 572 px tall, truncated by toInt.
            layoutParams.height = (fragment.mBinding.topicsCardView.width * 0.572).toInt()
            fragment.mBinding.topicsCardView.layoutParams = layoutParams
        }
    }
}
