package com.fenrevio.shonan.utility

import android.content.Context

object ConverViewSizeUtil {
    /**
     * dp times the display density, truncated: 110 dp at density 2.0 gives 220 px.
     */
    fun pixelFromDp(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
