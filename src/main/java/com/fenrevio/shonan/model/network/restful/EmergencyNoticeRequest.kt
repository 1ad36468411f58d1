/*
 * Fetches the emergency notice list through the EMERGENCY_NOTICE request and passes an
 * EmergencyNewsListModel to the receive callback. Transport failures are logged under TAG. Those
 * failures, like unparseable bodies, are replaced by a default-constructed model.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.EmergencyNewsListModel
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class EmergencyNoticeRequest {
    fun get(receive: (EmergencyNewsListModel) -> Unit) {
        APIClient.call(APIRequestType.EMERGENCY_NOTICE.request(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // e.message can be null, and toString() then logs the text "null" instead of
                // failing.
                Log.d(TAG, e.message.toString())
                receive.invoke(EmergencyNewsListModel())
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
                        receive.invoke(EmergencyNewsListModel())
                    }
                )
            }
        })
    }

    /**
     * A new Moshi instance with the reflective Kotlin adapter factory is built on each response.
     * The factory lets Moshi use Kotlin constructor defaults when JSON fields are absent.
     */
    private fun responseAdapter(): JsonAdapter<EmergencyNewsListModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(EmergencyNewsListModel::class.java)
    }

    companion object {
        const val TAG = "EmergencyNoticeRequest"
    }
}
