/*
 * Retrieves the floor listing through the FLOOR_SHOP request and returns it to receive as a
 * FloorListModel. Transport failures are not logged here. Those failures, and any parse error,
 * produce a default-constructed model.
 */
package com.fenrevio.shonan.model.network.restful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.FloorListModel
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FloorListRequest {
    fun get(receive: (FloorListModel) -> Unit) {
        APIClient.call(APIRequestType.FLOOR_SHOP.request(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                receive.invoke(FloorListModel())
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    // A null body throws at !! inside runCatching and so lands in onFailure below.
                    // A body of JSON null parses to null and leaves receive uncalled.
                    responseAdapter().fromJson(response.body!!.string())
                }.fold(
                    onSuccess = {
                        it?.let { item ->
                            receive.invoke(item)
                        }
                    },
                    onFailure = {
                        receive.invoke(FloorListModel())
                    }
                )
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<FloorListModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(FloorListModel::class.java)
    }
}
