/*
 * Handles the members API answer for a TopFragment and takes one of three paths. A failure opens a
 * retry dialog that calls the API again. A non-member result clears the stored auth and starts
 * draft ID numbering. A member result swaps the point layouts, stores the user info and copies its
 * numbers into the stored draft user, then counts the response and asks the fragment to check.
 */
package com.fenrevio.shonan.ui.top.contents

import android.view.View
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.prefs

class GetMembersResultHandler(private val fragment: TopFragment) : (UserInfoModel) -> Unit {
    override fun invoke(userInfo: UserInfoModel) {
        if (!userInfo.isSuccess) {
            fragment.showRetryDialog(userInfo.message, GetMembersRetryFromUserAction(fragment))
            return
        }

        if (!userInfo.user!!.isMember) {
            prefs.auth = AuthModel()
            fragment.draftIdNumbering()
            return
        }

        // This runs on the request's callback thread; views change on the main thread.
        fragment.activity?.runOnUiThread {
            fragment.mBinding.memberPointManageLayout.visibility = View.GONE
            fragment.mBinding.draftPointManageLayout.visibility = View.VISIBLE
        }
        prefs.userInfo = userInfo
        // アプリ番号と会員番号を仮ユーザーに反映
        userInfo.user?.appNumber?.let {
            val draftUser = prefs.draftUser
            // The fields cross over: the draft's userId takes the app number, and its memberNumber
            // takes the member's userId.
            draftUser.user?.userId = userInfo.user?.appNumber.toString()
            draftUser.user?.memberNumber = userInfo.user?.userId.toString()
            prefs.draftUser = draftUser
        }
        fragment.responseApiCount++
        fragment.firstResultMemberApi = true
        fragment.check()
    }
}

internal fun membersUserInfoHandler(fragment: TopFragment) = GetMembersResultHandler(fragment)
