package com.fenrevio.shonan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.fenrevio.shonan.databinding.PartsTopicsIndicatorBinding
import com.fenrevio.shonan.presentation.adapter.TopTopicsPagerAdapter

/**
 * One dot per real banner of a looping TopTopicsPagerAdapter, with the current banner's dot marked.
 */
class TopicsIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttrs
) {
    private val dots = mutableListOf<PartsTopicsIndicatorBinding>()
    private var pager: ViewPager? = null
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    /**
     * A repeated call replaces the dots and moves the page listener to the new pager.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(pageChangeListener)
        pager = viewPager
        removeAllViews()
        dots.clear()
        val count = (viewPager.adapter as? TopTopicsPagerAdapter)?.getRealCount() ?: 0
        repeat(count) {
            dots.add(PartsTopicsIndicatorBinding.inflate(LayoutInflater.from(context), this, true))
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
        select(viewPager.currentItem)
    }

    /**
     * Page 0 and page count + 1 are the loop's padding pages: they show the last and the first dot.
     */
    private fun select(position: Int) {
        if (dots.isEmpty()) return
        val current = ((position - 1) % dots.size + dots.size) % dots.size
        dots.forEachIndexed { index, dot ->
            dot.indicator.isSelected = index == current
            dot.indicator.alpha = if (index == current) 1f else 0.3f
        }
    }
}
