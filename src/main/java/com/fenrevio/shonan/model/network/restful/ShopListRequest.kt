/*
 * Loads the shop list through the SHOP_INITIAL request and delivers it as a ShopListModel. The
 * Callback given to APIClient.call decodes the body with responseAdapter's Moshi adapter. A decode
 * exception and a network failure both produce a default-constructed ShopListModel, so the model
 * alone cannot tell the two apart.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.ShopListModel
import com.fenrevio.shonan.utility.network.APIClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ShopListRequest {
    companion object {
        const val TAG = "ShopListRequest"
    }

    fun get(receive:(ShopListModel) -> Unit) {
        APIClient.call(request = APIRequestType.SHOP_INITIAL.request(), object: Callback { // 非同期でAPIを実行する
            override fun onResponse(call: Call, response: Response) {
                // レスポンスを受信した場合ここが実行されます
                runCatching {
                    // Any throw here reaches onFailure below: a null body, an unreadable stream,
                    // or JSON that does not fit ShopListModel. Non-2xx responses are parsed like
                    // any other.
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // 解析結果が null の場合は何も通知しません
                    if (it != null) receive(it)
                }.onFailure {
                    receive(ShopListModel())
                }
            }

            override fun onFailure(call: Call, e: IOException) { // 通信に失敗した場合はここに
                Log.d(TAG, e.message.toString())
                receive(ShopListModel())
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<ShopListModel> {
        // Moshi Kotlin に対応した Moshi インスタンスを作成し、KotlinJsonAdapterFactory を登録します
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // A new Moshi instance and adapter are built for every response.
        return moshi.adapter(ShopListModel::class.java) // レスポンスのクラスをここで指定します
    }
}
