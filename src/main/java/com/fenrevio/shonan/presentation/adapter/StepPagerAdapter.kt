package com.fenrevio.shonan.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrevio.shonan.ui.tutorial.StepFragment

/**
 * One page per step fragment handed in, in list order.
 */
class StepPagerAdapter(
    activity: FragmentActivity,
    private val steps: List<StepFragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = steps.size

    override fun createFragment(position: Int): Fragment = steps[position]
}
