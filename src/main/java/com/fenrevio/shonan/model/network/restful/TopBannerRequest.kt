/*
 * Requests the top banner list via TOP_BANNERS and passes a TopBannerListModel to receive. The
 * Callback decodes the response with a freshly built Moshi adapter. On a parse exception or an
 * IOException it substitutes a default-constructed model, and on a JSON null it sends nothing.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.TopBannerListModel
import com.fenrevio.shonan.utility.network.APIClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class TopBannerRequest {
    companion object {
        const val TAG = "TopBannerRequest"
    }

    fun get(receive:(TopBannerListModel) -> Unit) {
        APIClient.call(request = APIRequestType.TOP_BANNERS.request(), object: Callback { // 非同期でAPIを実行する
            override fun onResponse(call: Call, response: Response) {
                // レスポンスを受信した場合ここが実行されます
                runCatching {
                    // string() reads the whole body into memory. Because it runs inside
                    // runCatching, its exceptions and Moshi's end in onFailure instead of escaping
                    // the callback.
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // 解析結果が null の場合は何も通知しません
                    if (it != null) receive(it)
                }.onFailure {
                    receive(TopBannerListModel())
                }
            }

            override fun onFailure(call: Call, e: IOException) { // 通信に失敗した場合はここに
                Log.d(TAG, e.message.toString())
                receive(TopBannerListModel())
            }
        })
    }

    private fun responseAdapter(): JsonAdapter<TopBannerListModel> {
        // Moshi Kotlin に対応した Moshi インスタンスを作成し、KotlinJsonAdapterFactory を登録します
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // KotlinJsonAdapterFactory lets Moshi decode Kotlin classes by reflection, applying their
        // constructor defaults and nullability.
        return moshi.adapter(TopBannerListModel::class.java) // レスポンスのクラスをここで指定します
    }
}
