/*
 * Starts ForceLoginActivity through the fragment's startForActivityResult launcher, with the
 * request code sent as an intent extra under TopFragment.REQUEST_CODE.
 */
package com.fenrevio.shonan.ui.top.contents

import android.content.Intent

import com.fenrevio.shonan.ui.top.login.ForceLoginActivity

//強制ログイン画面を起動
internal class ForceLoginLauncher(
    private val fragment: TopFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            startForActivityResult.launch(Intent(this.context,
                ForceLoginActivity::class.java).apply {
                // The value 1234 travels only as an extra, not as a launcher request code.
                putExtra(TopFragment.REQUEST_CODE, 1234)
            })
        }
    }
}

internal fun loginAutoErrorRetryHandler(fragment: TopFragment) = ForceLoginLauncher(fragment)
