package com.fenrevio.shonan.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * A single-line text view that keeps scrolling its text as a marquee, without needing focus.
 */
class AutoScrollingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = android.R.attr.textViewStyle
) : TextView(
    context, attrs, defStyleAttrs
) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * A TextView runs its marquee only while focused, so this view always reports focus.
     */
    override fun isFocused(): Boolean = true
}
