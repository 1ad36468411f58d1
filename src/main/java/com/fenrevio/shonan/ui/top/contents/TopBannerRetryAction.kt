/*
 * Invoking it re-runs the fragment's top banner API call; topBannerRetryHandler creates one.
 */
package com.fenrevio.shonan.ui.top.contents

class TopBannerRetryAction(private val fragment: TopFragment) : () -> Unit {
    override fun invoke() {
        fragment.callTopBannerApi()
    }
}

internal fun topBannerRetryHandler(fragment: TopFragment) = TopBannerRetryAction(fragment)
