/*
 * Binds a list of RecyclerCard items into rows inflated from the layout resource given to the
 * constructor. It sets each row's info text and reports taps with the tapped view and its
 * position.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.R
import com.fenrevio.shonan.model.contents.RecyclerCard
import com.fenrevio.shonan.presentation.viewholder.ListViewHolder

class TestListAdapter<T : RecyclerCard>(
    private val itemClickListener: ListViewHolder.ItemClickListener,
    private val resource: Int,
    private val items: ArrayList<T>) : RecyclerView.Adapter<ListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(resource, parent, false)
        val holder = ListViewHolder(view)
        // The listener is attached once per holder at creation and reads the position at tap time,
        // so it stays correct after the holder is reused.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(view, holder.absoluteAdapterPosition)
        }
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = items[position]
        holder.info!!.text = item.info
        holder.itemView.findViewById<ImageView>(R.id.cardImage).transitionName = "imageView"
    }

}
