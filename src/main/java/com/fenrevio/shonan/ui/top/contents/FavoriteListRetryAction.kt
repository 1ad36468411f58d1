/*
 * Invoking it re-runs the favorite list API call on the given fragment.
 */
package com.fenrevio.shonan.ui.top.contents

class FavoriteListRetryAction(private val fragment: TopFragment) : () -> Unit {
    override fun invoke() {
        fragment.callFavoriteListApi()
    }
}

internal fun favoriteListRetryHandler(fragment: TopFragment) = FavoriteListRetryAction(fragment)
