/*
 * Opens the information web view by replacing the fragment in subContainer of the hosting
 * BaseActivity, titled with the top_information string and tagged WebViewFragment.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.R
import com.fenrevio.shonan.ui.BaseActivity
import com.fenrevio.shonan.ui.top.ContentsActivity
import com.fenrevio.shonan.ui.webview.WebViewFragment

internal class InformationClick(
    private val fragment: TopFragment
) : () -> Unit {
    /**
     * If the activity is null or not a BaseActivity, the as? cast yields null and nothing is
     * shown.
     */
    override fun invoke() {
        //インフォメーションのWebViewを表示
        (fragment.activity as? BaseActivity)?.replaceFragment(
            WebViewFragment.newInstance(
                ContentsActivity.WebViewType.Information,
                fragment.getString(R.string.top_information)
            )
            ,
            "WebViewFragment",
            R.id.subContainer
        )
    }
}
