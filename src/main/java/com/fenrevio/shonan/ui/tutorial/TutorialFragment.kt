/*
 * Shows the tutorial as a ViewPager2 with one page per WalkThroughStep, a tab indicator bound to
 * the pager, and a footer that appears only on the last page. The skip button starts disabled in
 * onViewCreated. Tapping the terms text enables it and opens the terms page in a web view
 * activity. Tapping skip sends a tracking event, marks the tutorial finished in prefs and
 * navigates onward.
 */
package com.fenrevio.shonan.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutTutorialBinding
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.presentation.adapter.StepPagerAdapter
import com.fenrevio.shonan.ui.BaseFragment
import com.fenrevio.shonan.ui.webview.WebViewWithNavControllerActivity

class TutorialFragment : BaseFragment() {

    private lateinit var tutorialView: View
    private lateinit var pager: ViewPager2
    private lateinit var mBinding: LayoutTutorialBinding

    /**
     * mBinding and tutorialView are assigned before setupUI runs, because setupUI and both click
     * listeners read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LayoutTutorialBinding.inflate(inflater, container, false)
        tutorialView = mBinding.root
        mBinding.termTextView.setOnClickListener {
            enableSkipButton(true)
            WebViewWithNavControllerActivity.start(
                    requireActivity(),
                    getString(R.string.web_view_title_term),
                    getString(R.string.web_view_url_term))
        }
        mBinding.skipButton.setOnClickListener {
            sendEvent("TUTORIAL", "START")
            // The flag is stored before navigating, so it is already set when the next screen
            // appears.
            prefs.isFinishTutorial = true
            findNavController().navigate(R.id.action_permission_to_favorite_shop)
        }
        setupUI()
        setStatusBarColor(R.color.colorTutorialTop)
        return tutorialView
    }

    private fun setupUI() {

        pager = tutorialView.findViewById(R.id.walkThroughPager)
        val adapter = StepPagerAdapter(
            requireActivity(),
            WalkThroughStep.toStepFragments()
        )
        // The adapter gets the fragments in the order of WalkThroughStep.values(), so pager
        // position n matches the step with ordinal n.
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The check depends on that order. With four steps, FOURTH has ordinal 3, so only
                // page index 3 shows the footer and hides the dots. INVISIBLE rather than GONE
                // keeps both views' space reserved, so the layout does not shift while paging.
                if (WalkThroughStep.FOURTH.ordinal == position) {
                    mBinding.walkThroughFooter.visibility = View.VISIBLE
                    mBinding.stepIndicator.visibility = View.INVISIBLE
                } else {
                    mBinding.walkThroughFooter.visibility = View.INVISIBLE
                    mBinding.stepIndicator.visibility = View.VISIBLE
                }
            }
        })

        // The tab configuration callback is empty, so the tabs get no text or icons and act only
        // as a page indicator.
        TabLayoutMediator(tutorialView.findViewById(R.id.step_indicator), pager) { _, _ ->
        }.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the button is disabled even though its listener is
        // already set. It is enabled again only by the terms tap.
        enableSkipButton(false)
    }

    private fun enableSkipButton(enable: Boolean) {
        mBinding.skipButton.apply {
            // Besides disabling the button, the alpha change dims it to half opacity as a visual
            // cue.
            if (enable) {
                isEnabled = true
                alpha = 1.0f
            } else {
                isEnabled = false
                alpha = 0.5f
            }
        }
    }

    companion object {
        private val TAG = "TutorialFragment"
    }
}
