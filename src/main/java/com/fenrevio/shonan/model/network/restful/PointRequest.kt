/*
 * Fetches point information for an access token through the POINT_INFO request, optionally scoped
 * to a user ID, and delivers a PointModel to receive. Transport failures are logged. Those
 * failures and decode errors both yield a default-constructed PointModel.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.PointModel
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PointRequest {
    fun get(accessToken: String, userId: String = "", receive: (PointModel) -> Unit) {
        // user_id is added only when userId is non-empty, so the default call sends access_token
        // alone, while get("t", "42") sends both keys.
        val params = if (userId.isEmpty()) {
            mapOf("access_token" to accessToken)
        } else {
            mapOf(
                "access_token" to accessToken,
                "user_id" to userId
            )
        }
        APIClient.call(APIRequestType.POINT_INFO.request(params), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, e.message.toString())
                receive.invoke(PointModel())
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    // A missing body throws at !! and is caught by runCatching, which gives the
                    // default model. A body of JSON null decodes to null, and receive is never
                    // invoked.
                    responseAdapter().fromJson(response.body!!.string())
                }.fold(
                    onSuccess = {
                        it?.let { item ->
                            receive.invoke(item)
                        }
                    },
                    onFailure = {
                        receive.invoke(PointModel())
                    }
                )
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<PointModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PointModel::class.java)
    }

    companion object {
        const val TAG = "PointRequest"
    }
}
