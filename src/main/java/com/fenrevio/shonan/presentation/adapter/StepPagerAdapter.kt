package com.fenrevio.shonan.presentation.adapter

import androidx.fragment.app.FragmentActivity
import com.fenrevio.shonan.ui.tutorial.StepFragment

/**
 * One page per step fragment handed in, in list order.
 */
class StepPagerAdapter(
    activity: FragmentActivity,
    steps: List<StepFragment>
) : SwitchTabAdapter(activity, steps)
