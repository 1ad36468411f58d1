/*
 * Handles the draft-user login result. A failure shows a retry dialog. A success clears the stored
 * login to an empty LoginModel, saves the draft user and updates the fragment's counters before
 * calling check().
 */
package com.fenrevio.shonan.ui.top.contents

import android.util.Log

import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.contents.UserDraftModel
import com.fenrevio.shonan.prefs

/**
 * 認証（UserDraftログイン）
 */
internal class DraftIdResultHandler(private val fragment : TopFragment) : (UserDraftModel) -> Unit{
    override fun invoke(draftUser: UserDraftModel) {
        // On failure, prefs and the fragment counters stay untouched; the dialog's retry calls
        // callGetMembersApi again.
        if (!draftUser.isSuccess) {
            fragment.showRetryDialog(draftUser.message , GetMembersRetryFromDraft(fragment))
            return
        }
        // ユーザ情報のClear
        prefs.login = LoginModel()

        Log.d("FavoriteShopFragment", draftUser.toString())

        prefs.draftUser = draftUser

        // レスポンス解析回数加算
        fragment.responseApiCount++

        // レスポーンスが成功している事
        fragment.firstResultMemberApi = true

        // チャックが終了した場合、リロード、画面遷移
        fragment.check()

    }
}

/**
 * Returns the handler without invoking it.
 */
internal fun draftIdUserHandler(fragment: TopFragment) = DraftIdResultHandler(fragment)
