/*
 * Lists floors as collapsible sections, each holding a nested RecyclerView of that floor's shops
 * built with ShopAdapter. Tapping a section header flips the floor's expanded flag and animates
 * the section open or closed; the flag is kept on the FavoriteFloor, so rebinding restores it. The
 * listener and checkList held here are handed to each nested ShopAdapter when a section is bound,
 * so setItemClickListener must be called before any row binds.
 */
package com.fenrevio.shonan.presentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsFavoriteCategoryNameMainBinding
import com.fenrevio.shonan.model.contents.FavoriteFloor

class FloorAdapter(private val items: List<FavoriteFloor>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class FloorViewHolder(private val binding: PartsFavoriteCategoryNameMainBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FavoriteFloor) {
            val root = binding.root
            // Applied without animation on bind, so a recycled view jumps straight to the stored
            // state.
            setExpand(item.expanded, false)

            root.setOnClickListener {
                item.expanded = !item.expanded
                setExpand(item.expanded, true)
            }

            binding.categoryMainNameTextView.text = item.title

            binding.subCategoryRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // A new ShopAdapter is built on every bind; listener!! throws if
                // setItemClickListener has not been called yet.
                adapter = ShopAdapter(
                    items = item.shopModelList,
                    listener = listener!!
                )
                (adapter as ShopAdapter).updateCheck(checkList)
            }
        }

        /**
         * With anime true the change is animated; the icon shows close while expanded and open
         * while collapsed.
         */
        private fun setExpand(expanded: Boolean, anime: Boolean) {
            if (expanded) {
                binding.mainExpandable.expand(anime)
                binding.categoryMainAccordionImageView.setImageResource(R.drawable.ic_accordion_close)
            } else {
                binding.mainExpandable.collapse(anime)
                binding.categoryMainAccordionImageView.setImageResource(R.drawable.ic_accordion_open)
            }
        }
    }

    private var listener: MainCategoryAdapter.ItemClickListener? = null
    /**
     * The last list given to updateCheck; nested adapters read it when they are created during
     * bind.
     */
    var checkList: List<String> = emptyList()

    fun setItemClickListener(listener: MainCategoryAdapter.ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so there is a single view type.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PartsFavoriteCategoryNameMainBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.parts_favorite_category_name_main, parent, false)
        )
        return FloorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FloorViewHolder) {
            holder.bind(items[position])
        }
    }

    /**
     * Walks every shop on every floor. Each changed shop requests a full refresh, and rebinding
     * rebuilds the nested ShopAdapters with the stored checkList; when nothing changes, no refresh
     * is requested.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCheck(checkList: List<String>) {
        this.checkList = checkList
        for (floor in items) {
            for (shop in floor.shopModelList) {
                if (checkList.contains(shop.shopId)) {
                    if (!shop.isChecked) {
                        shop.isChecked = true
                        notifyDataSetChanged()
                    }
                } else {
                    if (shop.isChecked) {
                        shop.isChecked = false
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
