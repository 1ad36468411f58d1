/*
 * RecyclerView holder that adds nothing to the base ViewHolder.
 */
package com.fenrevio.shonan.presentation.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ShopBindingHolder(view: View) : RecyclerView.ViewHolder(view)
