/*
 * Contract for an expandable, titled group of category items whose expand-button clicks are passed
 * on to a listener.
 */
package com.fenrevio.shonan.model.contents.test

import android.view.View

interface Favorite {
    val title: String
    val list: ArrayList<TestCategoryInterface>
    var expanded: Boolean

    var onClickListener: View.OnClickListener?
    fun setOnClickListener(onClickListener: Any)
    fun onClickExpandButton(view: View)
}
