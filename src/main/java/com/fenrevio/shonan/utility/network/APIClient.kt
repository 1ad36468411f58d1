/*
 * Sends one OkHttp request asynchronously. Each call builds its own client with 15-second connect
 * and read timeouts, a logging interceptor and a Stetho network interceptor. The request is
 * enqueued, the result goes to the given Callback, and the Call is returned so the caller can
 * cancel it.
 */
package com.fenrevio.shonan.utility.network

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.fenrevio.shonan.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

object APIClient {

    private const val TIMEOUT_SECONDS = 15L

    fun call(request: Request, callback: Callback, ): Call {

        // A new client is built on every call, so requests share no connection pool or settings.
        val client = OkHttpClient()
            .newBuilder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            // Bodies and headers carry tokens and personal data: they are logged in debug builds only.
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .addNetworkInterceptor(StethoInterceptor())
            .build()

        val call = client.newCall(request)

        // Enqueue: リクエスト予約（非同期）
        call.enqueue(callback)
        // Callback methods run on OkHttp's background threads, not on the caller's thread.
        return call
    }
}
