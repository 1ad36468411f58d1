/*
 * Fetches the required-version data and reports it to the caller through one RequiredVersionModel.
 * get sends the REQUIRED_VERSION request via APIClient.call with an OkHttp Callback, which decodes
 * the body with the adapter from responseAdapter. If decoding throws or the call fails, the
 * Callback sends a model with status set to 0 instead.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.RequiredVersionModel
import com.fenrevio.shonan.utility.network.APIClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class RequiredVersionRequest {
    companion object {
        const val TAG = "RequiredVersionRequest"
    }

    /**
     * receive is only called from the two Callback methods, never directly by get.
     */
    fun get(receive:(RequiredVersionModel) -> Unit) {
        APIClient.call(request = APIRequestType.REQUIRED_VERSION.request(), object: Callback { // 非同期でAPIを実行する
            override fun onResponse(call: Call, response: Response) {
                // レスポンスを受信した場合ここが実行されます
                runCatching {
                    // A missing body trips the !! inside runCatching, so it takes the same
                    // onFailure path as malformed JSON; the HTTP status code is never checked.
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // 解析結果が null の場合は何も通知しません
                    if (it != null) receive(it)
                }.onFailure {
                    receive(RequiredVersionModel().apply {
                        status = 0
                    })
                }
            }

            override fun onFailure(call: Call, e: IOException) { // 通信に失敗した場合はここに
                // A null exception message is logged as the text "null".
                Log.d(RequiredVersionRequest.TAG, e.message.toString())
                receive(RequiredVersionModel().apply {
                    status = 0
                })
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<RequiredVersionModel> {
        // Moshi Kotlin に対応した Moshi インスタンスを作成し、KotlinJsonAdapterFactory を登録します
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(RequiredVersionModel::class.java) // レスポンスのクラスをここで指定します
    }
}
