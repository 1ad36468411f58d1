/*
 * A FrameLayout that passes the touches it handles itself to a GestureDetector, built from the
 * listener given to setListener. It never intercepts touches, so events that its children consume
 * do not reach the detector.
 */
package com.fenrevio.shonan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class GestureFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttrs
) {

    private lateinit var listener: GestureDetector.SimpleOnGestureListener
    private var gd : GestureDetector? = null

    fun setListener(listener: GestureDetector.SimpleOnGestureListener) {
        this.listener = listener
        gd = GestureDetector(context, listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before setListener is called, gd is null and events go only to the normal FrameLayout
        // handling. The detector's result is ignored.
        gd?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Always false, so children keep receiving their touch events.
        return false
    }
}
