package com.fenrevio.shonan.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * One walk-through page whose layout comes from the WalkThroughStep stored in its arguments.
 */
class StepFragment : Fragment() {

    private lateinit var stepType: WalkThroughStep

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Must be created through newInstance. Without arguments stepType stays unset and
        // onCreateView throws on first use.
        arguments?.let {
            stepType = it.getSerializable("step") as WalkThroughStep
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            stepType.toLayout(),
            container, false
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param step The type of step
         * @return A new instance of fragment StepFragment.
         */
        fun newInstance(step: WalkThroughStep) =
            StepFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onCreate.
                    putSerializable("step", step)
                }
            }
    }
}
