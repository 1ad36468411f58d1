/*
 * Retry action that calls callGetMembersApi again; draftIdRetryHandler returns it uninvoked, for
 * use as a callback.
 */
package com.fenrevio.shonan.ui.top.contents

/**
 * 認証（Draftログイン）
 */
internal class GetMembersRetry(private val fragment : TopFragment) : () -> Unit{
    override fun invoke() {
        fragment.callGetMembersApi()
    }
}

internal fun draftIdRetryHandler(fragment: TopFragment) = GetMembersRetry(fragment)
