/*
 * A WebView that reports its scroll offsets to an optional callback and passes touch events to an
 * optional GestureDetector. Both hooks stay null until their setters are called. Unlike
 * ObservableNestedView, it does not hook interception, so only events delivered to onTouchEvent
 * reach the detector.
 */
package com.fenrevio.shonan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

class ObservableWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : WebView(
    context, attrs, defStyleAttrs
) {

    private var scrollChangedListener: OnScrollChangedListener? = null
    private var listener: GestureDetector.SimpleOnGestureListener? = null
    private var gd: GestureDetector? = null

    interface OnScrollChangedListener {
        fun onScroll(l: Int, t: Int)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new left and top offsets are reported. The old ones are dropped.
        scrollChangedListener?.onScroll(l, t)
    }

    fun setListener(listener: GestureDetector.SimpleOnGestureListener) {
        this.listener = listener
        // The detector is rebuilt on every call, so any gesture in progress is dropped when the
        // listener is replaced.
        gd = GestureDetector(context, listener)
    }

    fun setOnScrollChangedCallback(onScrollChangedListener: OnScrollChangedListener) {
        scrollChangedListener = onScrollChangedListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gd?.onTouchEvent(event)
        // The detector's result is ignored and the WebView always handles the event as well, so
        // gesture detection never takes touches away from page scrolling or clicks.
        return super.onTouchEvent(event)
    }
}
