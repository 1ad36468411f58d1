/*
 * Advances the topics pager by one animated page; the page change listener reposts it once
 * scrolling goes idle.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding

class TopicsAutoScrollRunnable(private val binding: LayoutTopBinding) : Runnable {
    override fun run() {
        val position = binding.topicsViewPager.getCurrentItem()
        binding.topicsViewPager.setCurrentItem(position + 1, true)
    }
}
