/*
 * Fetches the shop category list with a parameterless CATEGORY_SHOP GET and passes a
 * CategoryListModel to receive. When the call or parsing fails, it passes an empty model instead.
 */
package com.fenrevio.shonan.model.network.restful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.CategoryListModel
import com.fenrevio.shonan.utility.network.APIClient

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CategoryListRequest {
    fun get(receive: (CategoryListModel) -> Unit) {
        APIClient.call(APIRequestType.CATEGORY_SHOP.request(), object : Callback {
            // A network error still reaches the caller, as an empty CategoryListModel.
            override fun onFailure(call: Call, e: IOException) {
                receive(CategoryListModel())
            }

            override fun onResponse(call: Call, response: Response) {
                // runCatching sends a missing body or malformed JSON down the empty-model path. A
                // JSON null reply makes fromJson return null, and then receive is skipped.
                runCatching {
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    it?.let { item ->
                        receive(item)
                    }
                }.onFailure {
                    receive(CategoryListModel())
                }
            }
        })
    }

    /**
     * A new Moshi instance and reflective Kotlin adapter are built for every response that is
     * parsed.
     */
    private fun responseAdapter(): JsonAdapter<CategoryListModel> {
        return Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(CategoryListModel::class.java)
    }
}
