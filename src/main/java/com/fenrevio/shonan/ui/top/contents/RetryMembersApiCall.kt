/*
 * Retry action that AuthResultHandler passes to showRetryDialog after a failed auth result.
 */
package com.fenrevio.shonan.ui.top.contents

internal class RetryMembersApiCall(
    private val fragment: TopFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            callGetMembersApi()
        }
    }
}
