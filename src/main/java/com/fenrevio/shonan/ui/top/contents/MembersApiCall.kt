/*
 * The same members API call as an action, exposed through loginAutoRetryHandler for the auto-login
 * retry.
 */
package com.fenrevio.shonan.ui.top.contents

internal class MembersApiCall(
    private val fragment: TopFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            callGetMembersApi()
        }
    }
}

internal fun loginAutoRetryHandler(fragment: TopFragment) = MembersApiCall(fragment)
