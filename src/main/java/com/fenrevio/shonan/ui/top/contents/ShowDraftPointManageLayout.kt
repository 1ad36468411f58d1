/*
 * Swaps the member point layout for the draft one; loginUserGuestBlock exposes this as a plain
 * function.
 */
package com.fenrevio.shonan.ui.top.contents

import androidx.core.view.isVisible

internal fun TopFragment.showDraftPointManageLayout() {
    mBinding.apply {
        memberPointManageLayout.isVisible = false
        draftPointManageLayout.isVisible = true
    }
}

internal fun loginUserGuestBlock(fragment: TopFragment) = fragment.showDraftPointManageLayout()
