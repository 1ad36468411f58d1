/*
 * Data-binding model holding a title, a list of child category items and an expanded flag. Because
 * it is both a Favorite and a TestCategoryInterface, one model can sit inside another's list.
 * Expand-button clicks go to whatever click listener was stored last.
 */
package com.fenrevio.shonan.model.contents.test

import android.view.View

import androidx.databinding.BaseObservable

data class TestModel(
    override val title: String,
    override val list: ArrayList<TestCategoryInterface>
) : BaseObservable(), TestCategoryInterface, Favorite {
    override var expanded = false

    override var onClickListener: View.OnClickListener? = null

    // Accepts any object, but only stores it when it is a click listener
    override fun setOnClickListener(onClickListener: Any) {
        if (onClickListener is View.OnClickListener) {
            this.onClickListener = onClickListener
        }
    }

    /**
     * Does nothing until a View.OnClickListener has been stored, because the call is null-safe.
     */
    override fun onClickExpandButton(view: View) {
        onClickListener?.onClick(view)
    }
}
