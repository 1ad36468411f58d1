/*
 * A NestedScrollView that reports scroll offsets to an optional callback and passes touch events
 * to an optional GestureDetector. Both hooks are set through setters. While they are null, the
 * view behaves like a plain NestedScrollView.
 */
package com.fenrevio.shonan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ObservableNestedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : NestedScrollView(
    context, attrs, defStyleAttrs
) {
    private var scrollChangedListener: OnScrollChangedListener? = null
    private var listener: GestureDetector.SimpleOnGestureListener? = null
    private var gd : GestureDetector? = null

    /**
     * l and t are the new horizontal and vertical scroll offsets. The old values are not passed on
     * to the callback.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedListener?.onScroll(l, t)
    }

    fun setOnScrollChangedCallback(onScrollChangedListener: OnScrollChangedListener) {
        scrollChangedListener = onScrollChangedListener
    }

    fun setGestureListener(listener : GestureDetector.SimpleOnGestureListener) {
        this.listener = listener
        // Each call builds a new detector, so any gesture in progress is dropped when the listener
        // is replaced.
        gd = GestureDetector(context, listener)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Events are also fed to the detector during interception, so it sees gestures that start
        // over child views. Its result does not change whether the view intercepts.
        gd?.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gd?.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }


    /**
     * Receives the new left and top scroll offsets after every scroll change.
     */
    interface OnScrollChangedListener {
        fun onScroll(l: Int, t: Int)
    }
}
