/*
 * RecyclerView holder that looks up the card image and info text once by id, plus a callback
 * interface reporting the clicked view and its position.
 */
package com.fenrevio.shonan.presentation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrevio.shonan.R

class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cardImage: ImageView = view.findViewById(R.id.cardImage)
    val info = view.findViewById<TextView>(R.id.infoText)

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
