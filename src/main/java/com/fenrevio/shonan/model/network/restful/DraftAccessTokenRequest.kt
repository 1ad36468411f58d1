/*
 * Sends the DRAFT_ACCESS_TOKEN request through APIClient and reports the result to the receive
 * callback as a DraftAccessTokenModel. A network failure and a parse error both yield a
 * default-constructed model, so callers can only tell failure apart from that model's contents.
 */
package com.fenrevio.shonan.model.network.restful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.DraftAccessTokenModel
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DraftAccessTokenRequest {
    fun post(receive: (DraftAccessTokenModel) -> Unit) {
        APIClient.call(APIRequestType.DRAFT_ACCESS_TOKEN.request(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                receive.invoke(DraftAccessTokenModel())
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    // The body is parsed whatever the HTTP status is. A null body makes !! throw,
                    // which runCatching turns into the default-model branch, while a fromJson
                    // result of null leaves receive uncalled.
                    responseAdapter().fromJson(response.body!!.string())
                }.fold(
                    onSuccess = {
                        it?.let { item ->
                            receive.invoke(item)
                        }
                    },
                    onFailure = {
                        receive.invoke(DraftAccessTokenModel())
                    }
                )
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<DraftAccessTokenModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DraftAccessTokenModel::class.java)
    }
}
