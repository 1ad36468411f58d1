package com.fenrevio.shonan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.fenrevio.shonan.stubserver.AppServerStub
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/**
 * The app's start in its host: Robolectric plays the part of Android. It starts the app server stand-in,
 * launches the manifest's MAIN/LAUNCHER activity (or, given -Dstart.uri, the activity that the manifest's
 * filters pick for that ACTION_VIEW intent; -Dstart.favorites presets the favourite shops), runs the main looper with its timers, launches each activity
 * that the app starts, and then prints what the screen shows and writes it to a PNG (-Dstart.png).
 * Run by start.sh; not part of the test suite (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        pointAppAtStubServer()
        grantInstallPermissions()
        val context = RuntimeEnvironment.getApplication()
        // -Dstart.favorites=101,102: the favourite shops a user picked on an earlier run
        System.getProperty("start.favorites").orEmpty().split(',').filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let {
            prefs.didRequestEMoney = true
            prefs.favoriteShopIds = it.toMutableList()
        }
        val uri = System.getProperty("start.uri").orEmpty()
        var intent = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
            ?: error("no activity of the manifest takes $intent")
        intent.setClassName(info.packageName, info.name)

        var activity = launch(intent)
        repeat(40) {
            settle()
            val next = shadowOf(context).nextStartedActivity ?: return@repeat
            val target = next.component?.className
                ?: context.packageManager.resolveActivity(next, 0)?.activityInfo
                    ?.takeIf { it.packageName == context.packageName }?.name
            if (target == null) {
                println("[start] the app hands on to another app: $next")
            } else {
                intent = Intent(next).setClassName(context.packageName, target)
                activity = launch(intent)
            }
        }
        describe(activity)
        val png = File(System.getProperty("start.png", "target/start-screen.png"))
        png.absoluteFile.parentFile.mkdirs()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: ${png.absolutePath}")
    }

    private fun launch(intent: Intent): Activity {
        println("[start] launching ${intent.component?.className} with $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the main looper run, timers included, while the app's network answers come in. */
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun describe(activity: Activity) {
        println("[start] activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            fun list(fragments: List<Fragment>, indent: String) {
                fragments.forEach {
                    println("[start] fragment: $indent${it.javaClass.name}${if (it.isVisible) "" else " (hidden)"}")
                    list(it.childFragmentManager.fragments, "$indent  ")
                }
            }
            list(activity.supportFragmentManager.fragments, "")
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            if (view is TextView && view.text.isNotBlank()) println("[start] text: ${view.text.toString().replace('\n', ' ')}")
            if (view.isClickable && id != null) println("[start] clickable: @id/$id (${view.javaClass.simpleName})")
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }

    companion object {
        /** Starts the app server stand-in once per JVM on a free port and points Environment.appServer at it. */
        fun pointAppAtStubServer() {
            if (System.getProperty("shonan.appServer") == null) {
                val port = AppServerStub.start(0)
                System.setProperty("shonan.appServer", "http://127.0.0.1:$port")
            }
        }

        /** Grants the normal permissions that the manifest asks for, as Android does at install (Robolectric grants none). */
        fun grantInstallPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK,
            "com.google.android.gms.permission.AD_ID")

        /**
         * Holds the app server stand-in's answers to [path]: the first latch counts down as each of [requests]
         * such requests comes in; counting down the second lets their answers go. Other requests are answered.
         */
        fun holdAnswers(path: String, requests: Int = 1): Pair<CountDownLatch, CountDownLatch> {
            val arrived = CountDownLatch(requests)
            val release = CountDownLatch(1)
            val server = AppServerStub::class.java.getDeclaredField("server").apply { isAccessible = true }.get(null) as HttpServer
            val handle = AppServerStub::class.java.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }
            server.removeContext("/")
            server.createContext("/") { exchange ->
                if (exchange.requestURI.path == path) {
                    arrived.countDown()
                    thread { release.await(); handle.invoke(null, exchange) }
                } else {
                    handle.invoke(null, exchange)
                }
            }
            return arrived to release
        }

        /** Collects what the app throws on any thread from now on; on a device each one ends the app. */
        fun recordCrashes(): List<Throwable> = Collections.synchronizedList(mutableListOf<Throwable>()).also { crashes ->
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crashes.add(e) }
        }
    }
}
