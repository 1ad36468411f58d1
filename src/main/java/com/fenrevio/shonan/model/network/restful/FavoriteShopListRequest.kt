/*
 * Requests details for a set of favourite shops by sending their IDs as one comma-separated
 * shop_id parameter, then delivers a FavoriteShopListModel to receive. Failures are logged.
 * Failures and unparseable responses both fall back to a default-constructed model.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.FavoriteShopListModel
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FavoriteShopListRequest {
    fun get(shopIds: List<String>, receive: (FavoriteShopListModel) -> Unit) {
        // Joins shopIds with commas and no trailing comma: ["12", "7", "30"] gives "12,7,30" and a
        // single ID stays as it is. An empty list sends shop_id as an empty string.
        var ids = ""
        shopIds.forEachIndexed { index, s ->
            ids += s + if (index == shopIds.size - 1) {
                ""
            } else {
                ","
            }
        }
        val params = mapOf("shop_id" to ids)
        APIClient.call(APIRequestType.FAVORITE_SHOP.request(params), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, e.message.toString())
                receive.invoke(FavoriteShopListModel())
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    // The body is parsed regardless of status code, and a null result from
                    // fromJson skips receive entirely.
                    responseAdapter().fromJson(response.body!!.string())
                }.fold(
                    onSuccess = {
                        it?.let { item ->
                            receive.invoke(item)
                        }
                    },
                    onFailure = {
                        receive.invoke(FavoriteShopListModel())
                    }
                )
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<FavoriteShopListModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(FavoriteShopListModel::class.java)
    }

    companion object {
        const val TAG = "FavoriteShopListRequest"
    }
}
