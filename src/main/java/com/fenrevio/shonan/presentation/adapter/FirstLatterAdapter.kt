/*
 * Shows a flat list of favorite shops with header rows. Each item is drawn as either an
 * initial-letter header or a shop row, chosen by its isInitial flag. Tapping a shop row flips that
 * item's isChecked in place, redraws its checkbox and notifies the registered listener.
 * updateCheck brings isChecked in line with an outside list of shop ids and redraws only the rows
 * whose state changed. Checked state lives in the FavoriteFirstLatterShop objects the adapter was
 * given, not in the adapter.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsFavoriteInitialBinding
import com.fenrevio.shonan.databinding.PartsFavoriteShopItemBinding
import com.fenrevio.shonan.model.contents.FavoriteFirstLatterShop

class FirstLatterAdapter(private val items: List<FavoriteFirstLatterShop>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * rawValue is the RecyclerView view type; onCreateViewHolder treats any value other than
         * Initial's as Shop.
         */
        enum class ListType(val rawValue: Int) {
            Initial(0),
            Shop(1),
        }
    }

    /**
     * Optional: with no listener set, a tap still toggles the check state but tells no one.
     */
    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    interface ItemClickListener {
        fun onItemClick(data: FavoriteFirstLatterShop)
    }

    inner class InitialViewHolder(private val binding: PartsFavoriteInitialBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FavoriteFirstLatterShop) {
            // The header row shows only the initial taken from the item's shopModel.
            binding.firstLetter.text = item.shopModel.shopNameInitial
        }
    }

    inner class ShopViewHolder(private val binding: PartsFavoriteShopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FavoriteFirstLatterShop) {
            binding.root.apply {
                Glide.with(context).load(item.shopModel.imageUrl).into(binding.shopLogo)
                binding.shopName.text = item.shopModel.shopName
                // Set on every bind because recycled views may still show a previous shop's check
                // state.
                binding.checkbox.setImageResource(if (item.isChecked) R.drawable.check else R.drawable.non_check)
                // Reattached on each bind so the click handler captures the item currently shown.
                setOnClickListener {
                    item.isChecked = !item.isChecked
                    binding.checkbox.setImageResource(if (item.isChecked) R.drawable.check else R.drawable.non_check)
                    // Called after the toggle, so the listener sees the item's new isChecked
                    // value.
                    listener?.onItemClick(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item with isInitial true gives 0 and is drawn by InitialViewHolder.
        return if (items[position].isInitial) ListType.Initial.rawValue else ListType.Shop.rawValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ListType.Initial.rawValue) {
            val initialBinding = PartsFavoriteInitialBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.parts_favorite_initial, parent, false)
            )
            viewHolder = InitialViewHolder(initialBinding)
        } else {
            val itemBinding = PartsFavoriteShopItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.parts_favorite_shop_item, parent, false)
            )
            viewHolder = ShopViewHolder(itemBinding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InitialViewHolder) {
            holder.bind(items[position])
        } else if (holder is ShopViewHolder) {
            holder.bind(items[position])
        }
    }

    /**
     * Each item is matched with List.contains, a linear scan of checkList; header items are
     * compared too, since they also carry a shopModel. For example, with checkList ["a"], item a
     * unchecked and item b checked, a becomes true, b becomes false and both positions are
     * notified; items already matching are left alone.
     */
    fun updateCheck(checkList: List<String>) {
        for ((i, favorite) in items.withIndex()) {
            if (checkList.contains(favorite.shopModel.shopId)) {
                if (!favorite.isChecked) {
                    favorite.isChecked = true
                    notifyItemChanged(i)
                }
            } else {
                if (favorite.isChecked) {
                    favorite.isChecked = false
                    notifyItemChanged(i)
                }
            }
        }
    }
}
