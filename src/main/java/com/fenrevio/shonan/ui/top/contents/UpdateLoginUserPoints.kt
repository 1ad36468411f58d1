/*
 * Shows the member point layout filled from the user info, then counts this API response and calls
 * check.
 */
package com.fenrevio.shonan.ui.top.contents

import androidx.core.view.isVisible

import com.fenrevio.shonan.R
import com.fenrevio.shonan.model.contents.UserInfoModel

internal fun TopFragment.updateLoginUserPoints(userInfoModel: UserInfoModel) {
    mBinding.apply {
        memberPointManageLayout.isVisible = true
        draftPointManageLayout.isVisible = false

        // A missing user or point shows 0.
        pointTextView.text =
            getString(R.string.top_point_pt,
                userInfoModel.user?.point ?: 0)

        eMoneyTextView.text = (userInfoModel.user?.emoneyBalance ?: 0).toString()

        // Both are set before check() runs, so it sees this response counted.
        responseApiCount += 1
        firstResultMemberApi = true
        check()
    }
}

internal fun loginUserMemberBlock(fragment: TopFragment, model: UserInfoModel) = fragment.updateLoginUserPoints(model)
