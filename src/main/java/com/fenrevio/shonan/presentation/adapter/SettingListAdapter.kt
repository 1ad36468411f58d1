/*
 * Shows a list of setting entries, each row showing the entry's name and passing the tapped entry
 * to the click callback given at construction. The list is read by position, so its order is the
 * display order.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.databinding.PartsSettingItemBinding
import com.fenrevio.shonan.model.contents.SettingItem

// 환경설정용 리스트 어댑터
class SettingListAdapter(
    private val onItemClick: (SettingItem) -> Unit,
    private val items: ArrayList<SettingItem>,
) : RecyclerView.Adapter<SettingListAdapter.SettingListViewHolder>() {

    class SettingListViewHolder(val listItem: PartsSettingItemBinding) : RecyclerView.ViewHolder(listItem.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingListViewHolder {
        val binding = PartsSettingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SettingListViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SettingListViewHolder, position: Int) {
        val item = items[position]
        holder.listItem.settingItemName.text = item.settingItemName
        // The listener captures the item bound at this position and is replaced on every bind, so
        // a recycled row never reports the item it showed before.
        holder.itemView.setOnClickListener { onItemClick.invoke(item) }
        // 마지막 아이템 경계선 넣지 않는 로직.
        if (items.size-1 == position) holder.listItem.borderLine.visibility = View.INVISIBLE
        else holder.listItem.borderLine.visibility = View.VISIBLE
    }
}
