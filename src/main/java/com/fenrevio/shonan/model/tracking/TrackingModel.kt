/*
 * Sends analytics events to Firebase Analytics and, for custom events, also to the Popinfo SDK.
 * Screen views go only to Firebase. sendEvent and sendWebLoadEvent build the same parameters
 * twice, once as a Bundle for Firebase and once as a PopinfoEventItem list for Popinfo, keyed by
 * the same Analytics.Parameter values, so both backends get identical key/value pairs under the
 * same event name.
 */
package com.fenrevio.shonan.model.tracking

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevio.shonan.common.constants.Analytics

import jp.quavalor.popinfo.sdk.Popinfo
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem

class TrackingModel(private val app: Application) {

    /**
     * Obtained once from the Application when the model is constructed and reused for every call.
     */
    private var faTracker : FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    /**
     * トラッキング
     *
     * @param screenName 画面名
     */
    fun sendScreenName(screenName: String) {
        val param = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        faTracker.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, param)
    }

    /**
     * トラッキング
     *
     * @param context   コンテキスト
     * @param eventName イベント名
     * @param value     value
     */
    fun sendEvent(context: Context, eventName: String, value: String) {
        val param = Bundle()
        val popinfoEventItemList: ArrayList<PopinfoEventItem> = ArrayList()

        // The Popinfo user id is attached to every custom event, next to the caller's value, in
        // both trackers.
        val userId = Popinfo.getUserId(context)
        param.putString(Analytics.Parameter.POPINFO_ID.value, userId)
        popinfoEventItemList.add(PopinfoEventItem(Analytics.Parameter.POPINFO_ID.value, userId))

        param.putString(Analytics.Parameter.CLICK.value, value)
        popinfoEventItemList.add(PopinfoEventItem(Analytics.Parameter.CLICK.value, value))

        // Firebase is logged first, then Popinfo, with the same eventName for both.
        faTracker.logEvent(eventName, param)
        Popinfo.trackEvent(context, eventName, popinfoEventItemList)
    }

    /**
     * トラッキング
     *
     * @param eventName イベント名
     * @param value     value
     */
    fun sendWebLoadEvent(eventName: String, value: String) {
        val param = Bundle()
        val popinfoEventItemList: ArrayList<PopinfoEventItem> = ArrayList()

        // Uses the application context rather than a caller-supplied one, so this method needs no
        // Context argument.
        val userId = Popinfo.getUserId(app.applicationContext)
        param.putString(Analytics.Parameter.POPINFO_ID.value, userId)
        popinfoEventItemList.add(PopinfoEventItem(Analytics.Parameter.POPINFO_ID.value, userId))

        // Differs from sendEvent only in the key: CLICK_URL instead of CLICK.
        param.putString(Analytics.Parameter.CLICK_URL.value, value)
        popinfoEventItemList.add(PopinfoEventItem(Analytics.Parameter.CLICK_URL.value, value))

        faTracker.logEvent(eventName, param)
        Popinfo.trackEvent(app.applicationContext, eventName, popinfoEventItemList)
    }
}
