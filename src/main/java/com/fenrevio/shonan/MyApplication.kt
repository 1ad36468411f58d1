/*
 * Sets up the app process at startup. onCreate starts push messaging, preferences, tracking,
 * date-time support and debug tooling, then runs a one-time migration when the stored version name
 * differs from the current one. Preferences live in a lateinit companion field, and the top-level
 * prefs delegates to it, so all callers share one instance. The version check must stay last
 * because it reads and writes those preferences.
 */
package com.fenrevio.shonan

import android.annotation.SuppressLint
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenrevio.shonan.model.SemVer
import com.fenrevio.shonan.model.tracking.TrackingModel
import com.fenrevio.shonan.utility.SharedPreferencesUtil
import jp.quavalor.popinfo.sdk.Popinfo
import jp.quavalor.popinfo.sdk.PopinfoApplication

/**
 * The first read copies the companion field, so reading it before onCreate assigns that field
 * throws, because the field is lateinit.
 */
val prefs: SharedPreferencesUtil by lazy {
   MyApplication.prefs
}

class MyApplication : PopinfoApplication() {
    lateinit var trackingModel: TrackingModel

    override fun onCreate() {
        super.onCreate()

        // initialize firebase
        FirebaseApp.initializeApp(this)

        // initialize shared preferences
        app = this
        // Inside the class this name resolves to the companion field, not the read-only top-level
        // val.
        prefs = SharedPreferencesUtil(applicationContext)

        // TrackingModel must be initialized before use it
        trackingModel = TrackingModel(this)

        // initialize popinfo
        Popinfo.init(this)

        // pass the FCM token to popinfo
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed token fetch is dropped, and this code does not retry it until the next
                // launch.
                return@addOnCompleteListener
            }

            val token = task.result
            // The listener runs asynchronously, possibly after onCreate has returned.
            Popinfo.setToken(applicationContext, token)
        }

        // initialize date time library
        AndroidThreeTen.init(this)

        // initialize Stetho for debugging, in debug builds only
        if (BuildConfig.DEBUG) {
            Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                    .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                    .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                    .build()
            )
        }

        // check whether app version has been changed?
        doIfAppVersionBumped {
            if (it < SemVer("1.3.0")) {
                prefs.didRequestEMoney = false
            }
        }
    }

    /**
     * Example: a stored "1.2.0" calls proc with SemVer("1.2.0"), which resets didRequestEMoney,
     * then stores "1.3.3" so later launches skip the block; if proc throws, the write never
     * happens and the check repeats next launch.
     */
    private fun doIfAppVersionBumped(proc: (SemVer) -> Unit) {
        if (prefs.lastVersionName != "1.3.3") {
            proc(SemVer(prefs.lastVersionName))
            prefs.lastVersionName = "1.3.3"
        }
    }

    companion object {
        lateinit var prefs: SharedPreferencesUtil

        @SuppressLint("StaticFieldLeak")
        lateinit var app: MyApplication
            private set

        private const val TAG = "MyApplication"
    }
}
