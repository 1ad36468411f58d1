/*
 * Exchanges an auth code for an AuthModel. It posts the code through MEMBER_ACCESS_TOKEN, parses
 * the JSON reply with Moshi, and hands either the parsed model or an empty AuthModel to receive.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.utility.network.APIClient

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AuthRequest {
    companion object {
        const val TAG = "AuthRequest"
    }

    fun post(authCode: String, receive: (AuthModel) -> Unit) {
        val params = mapOf("auth_code" to authCode)
        APIClient.call(APIRequestType.MEMBER_ACCESS_TOKEN.request(params), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("ShopListRequest", e.message.toString())
                // A network failure still calls receive, passing a default AuthModel.
                receive(AuthModel())
            }

            override fun onResponse(call: Call, response: Response) {
                // A null body (the !! throws), an unreadable body or JSON that does not fit
                // AuthModel all end in onFailure and yield an empty AuthModel. If fromJson returns
                // null for a JSON null reply, receive is not called.
                runCatching {
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    it?.let { item -> receive(item) }
                }.onFailure {
                    receive(AuthModel())
                }
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<AuthModel> {
        return Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(AuthModel::class.java)
    }
}
