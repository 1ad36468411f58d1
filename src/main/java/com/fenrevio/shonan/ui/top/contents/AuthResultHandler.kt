/*
 * On success, stores the auth model in prefs and starts the login-user request with its access
 * token; on failure, shows a retry dialog with the model's message instead.
 */
package com.fenrevio.shonan.ui.top.contents

import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.prefs

//認証通信結果
internal class AuthResultHandler(
    private val fragment: TopFragment
) : (AuthModel) -> Unit {
    override fun invoke(authModel: AuthModel) {
        with(fragment) {
            if (authModel.isSuccess) {
                prefs.auth = authModel
                loginUserRequest(authModel.accessToken)
            } else {
                // The retry action calls callGetMembersApi rather than repeating the auth request.
                showRetryDialog(authModel.message, RetryMembersApiCall(fragment))
                return
            }
        }
    }
}

internal fun loginAutoAuthHandler(fragment: TopFragment) = AuthResultHandler(fragment)
