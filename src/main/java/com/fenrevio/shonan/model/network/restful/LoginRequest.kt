/*
 * Posts login credentials through the LOGIN request and returns the server's answer to receive as
 * a LoginModel. The optional member number changes only which parameters are sent, and response
 * handling is the same either way. Network failures are logged, and both those failures and parse
 * errors are mapped to a default-constructed LoginModel.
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

class LoginRequest {
    fun post(loginId: String, password: String, popinfoId: String, memberNumber: String = "", receive: (LoginModel) -> Unit) {
        // An empty memberNumber, including the default, leaves member_number out instead of
        // sending it blank. For example, memberNumber "" sends three keys and "A001" sends four.
        // The other three values are sent even when they are empty.
        val params = if (memberNumber.isEmpty()) {
            mapOf(
                "login_id" to loginId,
                "password" to password,
                "popinfo_id" to popinfoId
            )
        } else {
            mapOf(
                "login_id" to loginId,
                "password" to password,
                "popinfo_id" to popinfoId,
                "member_number" to memberNumber
            )
        }
        APIClient.call(APIRequestType.LOGIN.request(params), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, e.message.toString())
                receive.invoke(LoginModel())
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    // The body is decoded regardless of HTTP status, so any status that comes with
                    // a parseable body reaches receive.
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

    private fun responseAdapter(): JsonAdapter<LoginModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(LoginModel::class.java)
    }

    companion object {
        const val TAG = "LoginRequest"
    }
}
