/*
 * Re-calls the fragment's members API from the failed-result retry dialog.
 */
package com.fenrevio.shonan.ui.top.contents

class GetMembersRetryFromUserAction(private val fragment: TopFragment) : () -> Unit {
    override fun invoke() {
        fragment.callGetMembersApi()
    }
}
