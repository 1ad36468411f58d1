/*
 * Performs automatic login by posting a secure_code through the LOGIN_AUTO request and handing a
 * LoginModel to receive, the same type LoginRequest returns. Network failures are logged. Those
 * failures, like malformed responses, are answered with a default-constructed LoginModel.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LoginAutoRequest {
    fun post(secureCode: String, receive: (LoginModel) -> Unit) {
        // The code is sent unchanged, so an empty secureCode is still included as an empty
        // secure_code value.
        val params = mapOf("secure_code" to secureCode)
        APIClient.call(APIRequestType.LOGIN_AUTO.request(params), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, e.message.toString())
                receive.invoke(LoginModel())
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    responseAdapter().fromJson(response.body!!.string())
                }.fold(
                    onSuccess = {
                        it?.let { item ->
                            receive.invoke(item)
                        }
                    },
                    onFailure = {
                        receive.invoke(LoginModel())
                    }
                )
            }
        })
    }

    /**
     * The adapter is built anew for each response, so every decode repeats Moshi's reflective
     * setup for LoginModel.
     */
    private fun responseAdapter(): JsonAdapter<LoginModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(LoginModel::class.java)
    }

    companion object {
        const val TAG = "LoginAutoRequest"
    }
}
