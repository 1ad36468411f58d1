/*
 * Retry action that calls callVersionCheckApi again; versionCheckRetryHandler returns it
 * uninvoked, for use as a callback.
 */
package com.fenrevio.shonan.ui.top.contents

/**
 * バージョンチェック
 */
internal class RetryVersionCheck(private val fragment : TopFragment) : () -> Unit{
    override fun invoke() {
        fragment.callVersionCheckApi()
    }
}

internal fun versionCheckRetryHandler(fragment: TopFragment) = RetryVersionCheck(fragment)
