/*
 * Keeps the topics carousel looping and reports the selected banner. Positions 0 and realCount + 1
 * act as wrap pages: the matching real page is remembered, and the pager jumps there without
 * animation once scrolling goes idle. A selection with a non-empty URL sends TOPICS_CHANGE on
 * RxBus, and dragging pauses the auto-scroll until idle.
 */
package com.fenrevio.shonan.ui.top.contents

import androidx.viewpager.widget.ViewPager
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutTopBinding
import com.fenrevio.shonan.presentation.adapter.TopTopicsPagerAdapter
import com.fenrevio.shonan.presentation.rx.RxBus
import com.fenrevio.shonan.presentation.rx.RxEvents

class TopicsPageChangeListener(
    private val fragment: TopFragment,
    private val binding: LayoutTopBinding,
    private val pager: ViewPager,
) : ViewPager.OnPageChangeListener {
    /**
     * Holds the pending jump target, or -1 when no jump is pending.
     */
    private var realPosition = -1
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val adapter = pager.adapter
        if (adapter is TopTopicsPagerAdapter) {
            // With 3 real banners, selecting 0 gives 3 and selecting 4 gives 1; positions 1 to 3
            // give -1 and leave any pending target unchanged.
            val indexPostion = when (position) {
                0 -> adapter.getRealCount()
                adapter.getRealCount() + 1 -> 1
                else -> -1
            }
            if (indexPostion != -1) {
                realPosition = indexPostion
            }
            val bannerModel = adapter.getItem(position)
            var openUrl = bannerModel.transitionUrl
            if (!openUrl.isNullOrEmpty()) {
                openUrl?.also {
                    // A URL ending in .pdf is wrapped with the pdf_url string format before it is
                    // sent; any other URL is sent unchanged.
                    openUrl = when (it.endsWith(".pdf")) {
                        true -> {
                            fragment.getString(R.string.pdf_url, openUrl)
                        }
                        else -> {
                            it
                        }
                    }
                    RxBus.instance.send(Pair(RxEvents.TOPICS_CHANGE, openUrl))
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.topicsRunnable?.also {
                fragment.topicsAutoHandler.removeCallbacks(it)
            }
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.topicsRunnable?.also {
                fragment.topicsAutoHandler.removeCallbacks(it)
            }
            fragment.topicsRunnable?.also {
                fragment.topicsAutoHandler.postDelayed(it, TopFragment.TOPICS_AUTO_SCROLL_TIME)
            }

            // The jump happens only after the scroll has settled, and the target is then cleared
            // so that a later idle does not jump again.
            if (realPosition >= 0) {
                binding.topicsViewPager.setCurrentItem(realPosition, false)
                realPosition = -1
            }
        }
    }
}
