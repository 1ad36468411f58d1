/*
 * Shop row for data binding whose tap toggles checked, then notifies an optional listener.
 */
package com.fenrevio.shonan.model.contents

import android.view.View
import androidx.databinding.BaseObservable

/**
 * View shop model
 *
 * @property floor
 * @property category
 * @property firstLetter
 * @property name
 * @property image
 */
data class Shop(
    val floor: String? = null,
    val category: String? = null,
    val firstLetter: String = "",
    val name: String = "",
    val image: String
) : BaseObservable() {
    var checked = false
    /**
     * Null until set, in which case a tap only toggles checked.
     */
    private var onClickListener: View.OnClickListener? = null

    fun onItemClick(view: View) {
        // The toggle happens before the listener runs, so the callback already sees the new
        // checked state.
        checked = !checked
        onClickListener?.onClick(view)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
