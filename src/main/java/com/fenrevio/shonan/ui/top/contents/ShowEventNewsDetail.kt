/*
 * Opens the event news detail. It first detaches the event WebView that ShowNewsWebViews inserted
 * at index 0 of the layout, then shows an EventNews WebViewFragment, titled from
 * R.string.top_event_news_detail, in subContainer.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.LayoutTopBinding
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.webview.WebViewFragment

/**
 * イベントニュース表示
 */
internal class ShowEventNewsDetail(private val fragment : TopFragment, private val binding : LayoutTopBinding) : () -> Unit{
    /**
     * Without a BaseActivity nothing happens, so the WebView stays attached to the layout.
     */
    override fun invoke() {
        // WebView表示
        if (fragment.activity is BaseActivity) {
            // 先頭に差し込んだWebViewをここで開放する。
            binding.eventNewsWebViewLayout.removeViewAt(0)

            (fragment.activity as BaseActivity).replaceFragment(
                WebViewFragment.newInstance(
                    ContentsActivity.WebViewType.EventNews,
                    fragment.getString(R.string.top_event_news_detail)
                ),
                "WebViewFragment",
                R.id.subContainer
            )
        }
    }
}
