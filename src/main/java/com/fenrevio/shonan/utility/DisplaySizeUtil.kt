/*
 * Measures the activity's display in pixels: the full window or display size, the app area from
 * resources, and differences derived from the two.
 */
package com.fenrevio.shonan.utility

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics

object DisplaySizeUtil {
    fun getDisplaySizeByMetrics(activity: Activity): DisplayMetrics {
        return activity.resources.displayMetrics
    }

    fun getRealSize(activity: Activity): Point {
        val point = Point(0, 0)
        // From API 30 the current window bounds are used, since defaultDisplay is deprecated
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            point.x = activity.windowManager.currentWindowMetrics.bounds.width()
            point.y = activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            activity.windowManager.defaultDisplay.getRealSize(point)
        }
        return point
    }

    fun getNaviBarY(activity: Activity): Int {
        val realSize = getRealSize(activity)
        val displayMetrics = getDisplaySizeByMetrics(activity)
        // Difference between the real height and the metrics height, e.g. 2400 - 2280 = 120
        // pixels.
        return realSize.y - displayMetrics.heightPixels
    }

    fun getStatusBarY(activity: Activity): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // Top edge of the visible window frame, which sits below any status bar.
        return rect.top
    }
}
