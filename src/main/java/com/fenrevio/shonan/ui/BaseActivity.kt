/*
 * Shared base for activities: it colours the status bar, replaces fragments, and on every resume
 * sends a coupon distribution request to each URL stored in prefs. By default, replaceFragment
 * targets the R.id.container view, adds a back stack entry and plays custom animations, and
 * callers can turn each of these off per call.
 */
package com.fenrevio.shonan.ui

import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fenrevio.shonan.R
import com.fenrevio.shonan.model.network.restful.DistributeCouponRequest
import com.fenrevio.shonan.prefs
import jp.quavalor.popinfo.sdk.Popinfo

abstract class BaseActivity : AppCompatActivity() {

    protected fun setStatusBarColor(colorId: Int) {
        // Below API 30, the translucent status flag is cleared so that the solid colour set below
        // is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // statusBarColor only takes effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, colorId)
    }

    fun replaceFragment(
        fragment: Fragment,
        tag: String,
        id: Int = R.id.container,
        addToBackStack: Boolean = true,
        customAnim: Boolean = true
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        if (customAnim) {
            // The order is enter, exit, popEnter, popExit: slide_to_alpha plays on forward
            // navigation and scale_down plays when the entry is popped.
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_to_alpha,
                R.anim.slide_to_alpha,
                R.anim.scale_down,
                R.anim.scale_down
            )
        }
        fragmentTransaction.replace(id, fragment, tag)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        retryDistributeCoupon()
    }

    private fun retryDistributeCoupon() {
        val userId = Popinfo.getUserId(applicationContext)
        val urls = prefs.distributeCouponApiUrls
        // An empty list sends nothing, and each URL gets its own request carrying the Popinfo user
        // ID.
        urls.forEach { url ->
            val request = DistributeCouponRequest()
            request.post(url, userId)
        }
    }
}
