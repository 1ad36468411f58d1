/*
 * Retrieves an e-money balance as a UserEMoneyModel via the USER_EMONEY_BALANCE request. get
 * assembles the parameters, with user_id included only when given, and hands the request to
 * APIClient.call. The Callback decodes the response with a Moshi adapter. Any decode exception or
 * IOException is replaced with a default UserEMoneyModel, so receive gets a model on every path
 * except a body that decodes to null.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.UserEMoneyModel
import com.fenrevio.shonan.utility.network.APIClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class UserEmoneyBalanceRequest {
    companion object {
        const val TAG = "UserEmoneyBalanceRequest"
    }

    fun get(accessToken: String, userId: String = "", receive:(UserEMoneyModel) -> Unit) {
        // An empty userId leaves the user_id key out rather than sending it blank. For example,
        // get("t") sends only access_token=t, while get("t", "42") sends access_token=t and
        // user_id=42.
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

        APIClient.call(request = APIRequestType.USER_EMONEY_BALANCE.request(parameters), object: Callback { // 非同期でAPIを実行する
            override fun onResponse(call: Call, response: Response) {
                // レスポンスを受信した場合ここが実行されます
                runCatching {
                    // If the body is null, the !! throws inside runCatching and the caller gets
                    // the default model below.
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // 解析結果が null の場合は何も通知しません
                    if (it != null) receive(it)
                }.onFailure {
                    receive(UserEMoneyModel())
                }
            }

            override fun onFailure(call: Call, e: IOException) { // 通信に失敗した場合はここに
                Log.d(TAG, e.message.toString())
                receive(UserEMoneyModel())
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<UserEMoneyModel> {
        // Moshi Kotlin に対応した Moshi インスタンスを作成し、KotlinJsonAdapterFactory を登録します
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(UserEMoneyModel::class.java) // レスポンスのクラスをここで指定します
    }
}
