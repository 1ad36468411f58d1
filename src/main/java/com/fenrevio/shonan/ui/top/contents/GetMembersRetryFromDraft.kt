/*
 * Retry action used by DraftIdResultHandler's failure dialog; it calls callGetMembersApi again.
 */
package com.fenrevio.shonan.ui.top.contents

/**
 * 認証（Draftログイン）
 */
internal class GetMembersRetryFromDraft(private val fragment : TopFragment) : () -> Unit{
    override fun invoke() {
        fragment.callGetMembersApi()
    }
}
