/*
 * Fetches draft data for an access token and popinfoId through the USER_DRAFT request. get puts
 * both values into a parameter map passed to APIRequestType.request. The Callback given to
 * APIClient.call decodes the body with responseAdapter. It falls back to a default UserDraftModel
 * when decoding throws or the call fails.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.UserDraftModel
import com.fenrevio.shonan.utility.network.APIClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class UserDraftRequest {
    companion object {
        /**
         * This is the same tag string as UserInfoRequest, so Log output from both classes appears
         * under one tag.
         */
        const val TAG = "UserInfoRequest"
    }

    fun get(accessToken: String, popinfoId: String, receive:(UserDraftModel) -> Unit) {
        // Both keys are always sent, even when a value is empty, unlike the optional user_id in
        // the balance and info requests.
        val parameters = mapOf(
            "access_token" to accessToken,
            "popinfo_id" to popinfoId
        )

        APIClient.call(request = APIRequestType.USER_DRAFT.request(parameters), object: Callback { // 非同期でAPIを実行する
            override fun onResponse(call: Call, response: Response) {
                // レスポンスを受信した場合ここが実行されます
                runCatching {
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // 解析結果が null の場合は何も通知しません
                    if (it != null) receive(it)
                }.onFailure {
                    receive(UserDraftModel())
                }
            }

            override fun onFailure(call: Call, e: IOException) { // 通信に失敗した場合はここに
                // Logged at debug level only; the caller learns of the failure solely through the
                // default model.
                Log.d(TAG, e.message.toString())
                receive(UserDraftModel())
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<UserDraftModel> {
        // Moshi Kotlin に対応した Moshi インスタンスを作成し、KotlinJsonAdapterFactory を登録します
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(UserDraftModel::class.java) // レスポンスのクラスをここで指定します
    }
}
