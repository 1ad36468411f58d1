/*
 * Popup activity, built on the Popinfo SDK base popup, that shows one push message. onInitialized
 * picks the lock-screen or normal layout from isLocked, then fills the shared widgets (app label,
 * icon, message text) and wires two buttons. "Show" reads has_detail and link_url from the popup's
 * payload intent. When has_detail is true it opens the SDK message view; otherwise it records a
 * push-open, clears the notification and opens the URL or the app's launch activity. Either button
 * closes the popup.
 */
package com.fenrevio.shonan.presentation.popinfo

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.fenrevio.shonan.R

import jp.quavalor.popinfo.sdk.PopinfoUiUtils
import jp.quavalor.popinfo.sdk.PopinfoUtils
import jp.quavalor.popinfo.sdk.baseui.PopinfoBasePopup

class MyPopinfoPopup : PopinfoBasePopup() {
    companion object {
        const val TAG = "MyPopinfoPopup"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onInitialized(
        isLocked: Boolean,
        messageId: Long,
        message: String?,
        icon: String?
    ) {
        if(isLocked){
            setupDefautLockScreenPopupLayout()
        }else {
            setupDefautLayout()
        }
        // This runs after a layout is chosen because setupDefaultWidgets finds its views by id in
        // whichever layout was set, so both layouts must define the same ids.
        setupDefaultWidgets(messageId, message, icon)
    }

    private fun setupDefautLayout() {
        setContentView(R.layout.popinfo_popup)
    }

    private fun setupDefautLockScreenPopupLayout(){
        Log.d(TAG, "setupDefautLockScreenPopupLayout Start")
        // The test is strictly greater than O, so API 27 and up use the Activity methods
        // setShowWhenLocked and setTurnScreenOn, which exist from API 27; API 26 and below use the
        // older window flags instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            val keyGuard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Asks the system to dismiss the keyguard; the null callback means the outcome is not
            // observed here.
            keyGuard.requestDismissKeyguard(this@MyPopinfoPopup, null)
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        setContentView(R.layout.popinfo_popup_lockscreen)
    }

    /**
     * The defaults apply only when an argument is omitted; onInitialized passes all three, so a
     * null message or icon arrives as null.
     */
    private fun setupDefaultWidgets(messageId: Long, message: String? = "", icon: String? = "") {
        val label = String.format("setupDefaultWidgets start messageId : %s, message : %s, icon : %s", messageId, message, icon)
        Log.d(TAG, label)

        findViewById<TextView>(R.id.app_name).text =
            packageManager.getApplicationLabel(applicationInfo)

        PopinfoUtils.setIcon(this@MyPopinfoPopup, findViewById(R.id.icon), icon)

        findViewById<TextView>(R.id.message).text = message

        val btnFinish = findViewById<Button>(R.id.finish)
        btnFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.d(TAG, "setupDefautLockScreenPopupLayout btnFinish-onClick")
                this@MyPopinfoPopup.finish()
            }
        })

        val btnShow = findViewById<Button>(R.id.show)
        btnShow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.d(TAG, "setupDefautLockScreenPopupLayout btnShow-onClick")
                val payload = getPopinfoPayload()
                // Boolean.valueOf yields true only for "true" in any letter case; a missing extra
                // or "1" gives false and takes the else branch.
                val hasDetail = java.lang.Boolean.valueOf(payload.getStringExtra("has_detail"))
                val url = payload.getStringExtra("link_url")

                if (hasDetail) {
                    Log.d(TAG, "setupDefautLockScreenPopupLayout 1")
                    PopinfoUiUtils.showMessageView(this@MyPopinfoPopup, messageId)
                } else {
                    Log.d(TAG, "setupDefautLockScreenPopupLayout 2")
                    trackEventPushOpen()
                    PopinfoUiUtils.clearNotification(this@MyPopinfoPopup, messageId)

                    // TextUtils.isEmpty treats both null and "" as empty, so a payload without
                    // link_url falls through to launching the app.
                    if (!TextUtils.isEmpty(url)) {
                        val label = String.format("setupDefautLockScreenPopupLayout url : %s", url)
                        Log.d(TAG, label)
                        val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        openUrlIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(openUrlIntent)
                    }else{
                        println("PUSH通知のみ配信（ポップアップ表示ボタン）")
                        Log.d(TAG, "setupDefautLockScreenPopupLayout non-url")
                        val launchIntent =
                        packageManager.getLaunchIntentForPackage("com.fenrevio.shonan")
                        startActivity(launchIntent)
                    }
                }
                // Runs after every branch, so the popup closes once the detail view, URL or app
                // has been started.
                this@MyPopinfoPopup.finish()
                Log.d(TAG, "setupDefaultWidgets finish")
            }
        })

        Log.d(TAG, "setupDefaultWidgets End")
    }

}
