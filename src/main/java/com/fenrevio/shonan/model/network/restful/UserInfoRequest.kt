/*
 * Fetches user information as a UserInfoModel through the USER_INFO request, with an optional
 * user_id parameter. get builds its parameters the same way as UserEmoneyBalanceRequest, sends
 * them through APIClient.call, and the Callback decodes the body with responseAdapter. A thrown
 * decode error and a transport failure both produce a default UserInfoModel.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.utility.network.APIClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class UserInfoRequest {
    companion object {
        const val TAG = "UserInfoRequest"
    }

    fun get(accessToken: String, userId: String = "", receive:(UserInfoModel) -> Unit) {
        // userId defaults to "", so callers may omit it. An empty value drops user_id from the
        // map, giving one key instead of two.
        val parameters = if (userId.isEmpty()) {
            mapOf(
                "access_token" to accessToken
            )
        } else {
            mapOf(
                "access_token" to accessToken,
                "user_id" to userId,
            )
        }

        APIClient.call(request = APIRequestType.USER_INFO.request(parameters), object: Callback { // 非同期でAPIを実行する
            override fun onResponse(call: Call, response: Response) {
                // レスポンスを受信した場合ここが実行されます
                runCatching {
                    // The response code is not inspected, so an error response whose body still
                    // matches UserInfoModel is delivered as a normal result.
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // 解析結果が null の場合は何も通知しません
                    if (it != null) receive(it)
                }.onFailure {
                    receive(UserInfoModel())
                }
            }

            override fun onFailure(call: Call, e: IOException) { // 通信に失敗した場合はここに
                Log.d(TAG, e.message.toString())
                // The same default model is sent for a network failure as for a decode failure
                // above.
                receive(UserInfoModel())
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<UserInfoModel> {
        // Moshi Kotlin に対応した Moshi インスタンスを作成し、KotlinJsonAdapterFactory を登録します
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(UserInfoModel::class.java) // レスポンスのクラスをここで指定します
    }
}
