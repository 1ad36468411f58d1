/*
 * Maps each tutorial step to its page layout and builds the pager's fragments in declaration
 * order, so the order of the constants sets the page order.
 */
package com.fenrevio.shonan.ui.tutorial

import com.fenrevio.shonan.R

enum class WalkThroughStep {
    FIRST {
        override fun toLayout(): Int = R.layout.parts_layout_step_first
    },
    SECOND {
        override fun toLayout(): Int = R.layout.parts_layout_step_second
    },
    THIRD {
        override fun toLayout(): Int = R.layout.parts_layout_step_third
    },
    FOURTH {
        override fun toLayout(): Int = R.layout.parts_layout_step_fourth
    };

    /**
     * Each constant overrides this to return the layout resource that StepFragment inflates for
     * that step.
     */
    abstract fun toLayout() : Int

    companion object {
        /**
         * Return a list which contain specified StepFragment based on the order and item count
         * of [WalkThroughStep].
         */
        fun toStepFragments() : List<StepFragment> {
            val list = mutableListOf<StepFragment>()
            // TutorialFragment compares pager positions with ordinals, so reordering these
            // constants also changes which page shows the footer.
            for (step in values()) {
                list.add(StepFragment.newInstance(step))
            }
            return list
        }
    }
}
