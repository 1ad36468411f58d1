/*
 * Firebase messaging service that hands each new registration token and each incoming message
 * straight to the Popinfo SDK, which does the registration and display; it keeps no state.
 */
package com.fenrevio.shonan.presentation.popinfo

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import jp.quavalor.popinfo.sdk.Popinfo

class NotificationPushService : FirebaseMessagingService() {
    companion object {
        const val TAG = "NotificationPushService"
    }

    override fun onNewToken(token: String) {
        Log.d(TAG,"---- token received ---")
        Popinfo.setToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "----- onMessageReceived -----")
        Popinfo.fcmMessageHandler(this, remoteMessage)
    }
}
