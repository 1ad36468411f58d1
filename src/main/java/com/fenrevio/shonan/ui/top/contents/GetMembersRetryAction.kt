/*
 * Invoking it calls the members API on the given fragment again.
 */
package com.fenrevio.shonan.ui.top.contents

class GetMembersRetryAction(private val fragment: TopFragment) : () -> Unit {
    override fun invoke() {
        fragment.callGetMembersApi()
    }
}

internal fun membersDraftRetryHandler(fragment: TopFragment) = GetMembersRetryAction(fragment)
