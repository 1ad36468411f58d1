/*
 * Shows main categories as collapsible sections, each with a nested RecyclerView of its
 * subcategories built by SubCategoryAdapter, whose subcategories hold the shops. Expanded state is
 * kept on each MainCategory and flipped by tapping the header. The listener and checkList held
 * here are passed to each nested SubCategoryAdapter when a section is bound. The ItemClickListener
 * declared here is also the type FloorAdapter passes down to its shop lists.
 */
package com.fenrevio.shonan.presentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsFavoriteCategoryNameMainBinding
import com.fenrevio.shonan.model.contents.MainCategory
import com.fenrevio.shonan.model.contents.ShopModel

class MainCategoryAdapter(private val items: List<MainCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the tapped shop's ShopModel.
     */
    interface ItemClickListener {
        fun onItemClick(data: ShopModel)
    }

    inner class CategoryMainViewHolder(private val biding: PartsFavoriteCategoryNameMainBinding) : RecyclerView.ViewHolder(biding.root) {

        fun bind(item: MainCategory) {
            val root = biding.root
            // No animation on bind, so recycled rows show the stored state at once.
            setExpand(item.expanded, false)

            root.setOnClickListener {
                item.expanded = !item.expanded
                setExpand(item.expanded, true)
            }

            biding.categoryMainNameTextView.text = item.title

            biding.subCategoryRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Rebuilt on every bind; listener!! throws unless setItemClickListener was called
                // first.
                adapter = SubCategoryAdapter(
                    items = item.categoryList,
                    listener = listener!!
                )
                (adapter as SubCategoryAdapter).updateCheck(checkList)
            }
        }

        private fun setExpand(expanded: Boolean, anime: Boolean) {
            if (expanded) {
                biding.mainExpandable.expand(anime)
                biding.categoryMainAccordionImageView.setImageResource(R.drawable.ic_accordion_close)
            } else {
                biding.mainExpandable.collapse(anime)
                biding.categoryMainAccordionImageView.setImageResource(R.drawable.ic_accordion_open)
            }
        }
    }

    private var listener: ItemClickListener? = null
    /**
     * Kept so that sections bound after updateCheck still pass the current selection down.
     */
    var checkList: List<String> = emptyList()

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PartsFavoriteCategoryNameMainBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.parts_favorite_category_name_main, parent, false)
        )
        return CategoryMainViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryMainViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Goes three levels deep (main category, subcategory, shop); for example, an empty checkList
     * unchecks every checked shop and triggers a refresh, while an unchanged selection triggers
     * none.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCheck(checkList: List<String>) {
        this.checkList = checkList
        for (mainCategory in items) {
            for (subCategory in mainCategory.categoryList) {
                for (shop in subCategory.shopList) {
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
}
