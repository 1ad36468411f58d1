/*
 * When invoked, puts a Topics-type WebViewFragment, titled with the topics string, into the host
 * activity's sub container.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.webview.WebViewFragment

class OpenTopicsWebViewAction(private val fragment: TopFragment) : () -> Unit {
    override fun invoke() {
        // Nothing happens if the fragment has no activity or if that activity is not a
        // BaseActivity.
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).replaceFragment(
                WebViewFragment.newInstance(ContentsActivity.WebViewType.Topics,
                    fragment.getString(R.string.top_topics_jp)), "WebViewFragment",
                R.id.subContainer)
        }
    }
}
