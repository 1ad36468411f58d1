/*
 * Wires the top banner carousel from a banner list. It sets a new adapter with a click listener
 * and replaces the page change listener. It starts on item 1, restarts the auto-scroll with a
 * fresh runnable, and hooks up the arrows and the indicator. It then counts the response and calls
 * check. The fragment owns topicsRunnable and topicsAutoHandler, and the page change listener also
 * stops and restarts them.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.model.contents.TopBannerListModel
import com.fenrevio.shonan.presentation.adapter.TopTopicsPagerAdapter

class TopBannerSetup(private val data: TopBannerListModel, private val fragment: TopFragment) {

    fun run() {
        val binding = fragment.mBinding

        // ViewPager生成
        val topicsViewPager = binding.topicsViewPager

        val adapter = TopTopicsPagerAdapter(data.bannerList)
        adapter.listener = TopicsClickListener(fragment, binding)
        topicsViewPager.adapter = adapter

        // A later answer (a retry or refresh) replaces the earlier listeners rather than adding to them.
        topicsViewPager.clearOnPageChangeListeners()
        topicsViewPager.addOnPageChangeListener(TopicsPageChangeListener(fragment, binding, topicsViewPager))
        topicsViewPager.adapter?.also { adapter ->
            adapter.notifyDataSetChanged()
        }
        // Item 1 is also where the page change listener sends the pager after it reaches position
        // realCount + 1.
        binding.topicsViewPager.setCurrentItem(1, false)

        // The old runnable is removed first so that a repeated setup does not leave two timers
        // advancing the pager.
        fragment.topicsRunnable?.also {
            fragment.topicsAutoHandler.removeCallbacks(it)
        }

        fragment.topicsRunnable = TopicsAutoScrollRunnable(binding)
        // The first auto-advance comes after TOPICS_AUTO_SCROLL_TIME (5 seconds).
        fragment.topicsRunnable?.also { fragment.topicsAutoHandler.postDelayed(it, TopFragment.TOPICS_AUTO_SCROLL_TIME) }

        // クリックでページ遷移
        binding.topicsBackImageView.setOnClickListener {
            binding.topicsViewPager.setCurrentItem(
                binding.topicsViewPager.currentItem - 1,
                true
            )
        }
        binding.topicsForwardImageView.setOnClickListener {
            binding.topicsViewPager.setCurrentItem(
                binding.topicsViewPager.currentItem + 1,
                true
            )
        }

        // インジケータ
        val indicator = binding.indicator
        indicator.setupWithViewPager(topicsViewPager)

        fragment.responseApiCount++
        fragment.check()
    }
}

internal fun topBannerBlock(fragment: TopFragment, model: TopBannerListModel) = TopBannerSetup(model, fragment).run()
