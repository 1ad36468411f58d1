/*
 * Wraps callGetMembersApi as a no-argument action, exposed as the login-user retry handler.
 */
package com.fenrevio.shonan.ui.top.contents

internal class LoginUserMembersApiCall(
    private val fragment: TopFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            callGetMembersApi()
        }
    }
}

internal fun loginUserRetryHandler(fragment: TopFragment) = LoginUserMembersApiCall(fragment)
