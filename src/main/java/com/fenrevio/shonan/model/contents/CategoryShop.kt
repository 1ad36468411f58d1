/*
 * Observable data-binding item that groups shops under a title and passes expand-button clicks to
 * a listener set by the caller.
 */
package com.fenrevio.shonan.model.contents

import android.view.View

import androidx.databinding.BaseObservable

data class CategoryShop(
    val title: String,
    val shops: ArrayList<Shop>
) : BaseObservable() {

    var expanded = false

    private var onClickListener: View.OnClickListener? = null

    /**
     * Does nothing until setOnClickListener has been called.
     */
    fun onClickExpandButton(view: View) {
        this.onClickListener?.onClick(view)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
