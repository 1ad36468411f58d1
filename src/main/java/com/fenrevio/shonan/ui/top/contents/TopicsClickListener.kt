/*
 * Handles a tap on a banner. The TOPICS/DETAIL event is always sent. The card animation runs
 * through the fragment's blocker only when the banner has a transition URL and the fragment still
 * has a view. The URL itself is not passed on.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.databinding.LayoutTopBinding
import com.fenrevio.shonan.model.contents.BannerModel
import com.fenrevio.shonan.presentation.adapter.TopTopicsPagerAdapter

class TopicsClickListener(private val fragment: TopFragment, private val binding: LayoutTopBinding) :
    TopTopicsPagerAdapter.TopicsListener {
    override fun onTopicsClick(bannerModel: BannerModel) {
        fragment.sendEvent("TOPICS", "DETAIL")
        val openUrl = bannerModel.transitionUrl
        if (openUrl.isNullOrEmpty()) return
        fragment.view?.also { fragment.blocker(TopicsCardAnimationAction(fragment, binding)) }
    }

}
