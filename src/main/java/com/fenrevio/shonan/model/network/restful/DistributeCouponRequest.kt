/*
 * Sends one form-encoded POST with the single field popinfo_id to the given URL and reads the JSON
 * reply through a Moshi adapter. The same URL string is what a successful reply removes from
 * prefs.
 */
package com.fenrevio.shonan.model.network.restful

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevio.shonan.model.contents.DistributeCouponAPIModel
import com.fenrevio.shonan.prefs
import com.fenrevio.shonan.utility.network.APIClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response

/**
 * Posts the Popinfo user id to a stored coupon distribution URL. Only a status of "1" removes the
 * URL from prefs; any failure keeps it for the next retry.
 */
class DistributeCouponRequest {
    fun post(url: String, userId: String) {
        val request = Request.Builder()
            .url(url)
            .headers(
                mapOf(
                    "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
                    "Accept" to "application/json"
                ).toHeaders()
            )
            .post(FormBody.Builder().add("popinfo_id", userId).build())
            .build()
        APIClient.call(request, object : Callback {
            // A transport failure is only logged; nothing is retried here.
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, e.message.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // runCatching also catches a null body, where the !! throws, and malformed JSON.
                // Either one is logged below instead of escaping the callback.
                runCatching {
                    responseAdapter().fromJson(response.body!!.string())
                }.onSuccess {
                    // A JSON null parses to null, and any status other than the exact string "1"
                    // leaves the URL stored.
                    if (it?.status == "1") {
                        prefs.removeCouponUrl(url)
                    }
                }.onFailure {
                    Log.d(TAG, it.message.toString())
                }
            }
        })
    }

    /**
     * Builds a new Moshi instance on every call. KotlinJsonAdapterFactory maps the JSON onto the
     * Kotlin model by reflection.
     */
    private fun responseAdapter(): JsonAdapter<DistributeCouponAPIModel> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DistributeCouponAPIModel::class.java)
    }

    companion object {
        const val TAG = "DistributeCouponRequest"
    }
}
