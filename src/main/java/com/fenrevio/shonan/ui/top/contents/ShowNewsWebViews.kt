/*
 * Sets up the top screen's news WebViews. ContentsActivity initialises them, then its ShopNews and
 * EventNews WebViews go in at index 0 of their layouts, where the detail actions later remove
 * them.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.ui.top.ContentsActivity

/**
 * NewsのWebView画面を表示
 */
internal class ShowNewsWebViews(private val fragment : TopFragment) {
    fun invoke() {
        val act = fragment.activity

        // Initialisation is skipped without a ContentsActivity, but the addView calls below use
        // requireActivity and a cast, which throw in that case.
        if(act != null && act is ContentsActivity) {
            // Webviewの初期化
            act.initWebViews()
        }

        // News画面表示
        fragment.mBinding.shopNewsWebViewLayout.addView(
            (fragment.requireActivity() as ContentsActivity).getWebView(
                ContentsActivity.WebViewType.ShopNews
            ), 0
        )
        fragment.mBinding.eventNewsWebViewLayout.addView(
            (fragment.requireActivity() as ContentsActivity).getWebView(
                ContentsActivity.WebViewType.EventNews
            ), 0
        )

    }
}

internal fun versionCheckBlock(fragment: TopFragment) = ShowNewsWebViews(fragment).invoke()
