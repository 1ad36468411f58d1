/*
 * Shows sub categories as expandable rows, each holding its own vertical list of shops drawn by a
 * nested ShopAdapter. The last id list given to updateCheck is kept in checkList and applied to
 * every shop model across all sub categories. The same list is handed again to each nested adapter
 * when a row binds, so rebinding keeps the marks in step. Tapping a row flips the sub category's
 * expanded flag and animates its section open or closed.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsFavoriteCategoryNameSubBinding
import com.fenrevio.shonan.model.contents.SubCategory

class SubCategoryAdapter(private var items: List<SubCategory>, private val listener: MainCategoryAdapter.ItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so rows bound before the first updateCheck have every shop unchecked by the
     * nested adapter.
     */
    var checkList: List<String> = emptyList()

    /**
     * Any single flag change refreshes the whole list, since a shop has no position of its own in
     * this adapter; the nested adapters then apply checkList again as rows rebind.
     */
    fun updateCheck(checkList: List<String>) {
        this.checkList = checkList
        items.forEach { subCategory ->
            subCategory.shopList.forEach { model ->
                if (checkList.contains(model.shopId)) {
                    if (!model.isChecked) {
                        model.isChecked = true
                        notifyDataSetChanged()
                    }
                } else {
                    if (model.isChecked) {
                        model.isChecked = false
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PartsFavoriteCategoryNameSubBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.parts_favorite_category_name_sub, parent, false)
        )
        return CategorySubViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategorySubViewHolder) {
            holder.bind(items[position])
        }
    }

    inner class CategorySubViewHolder(private val binding: PartsFavoriteCategoryNameSubBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SubCategory) {
            // The saved expanded state is applied without animation, so a recycled row shows the
            // right state at once; only a tap animates.
            setExpand(item.expanded, false)
            binding.root.setOnClickListener {
                item.expanded = !item.expanded
                setExpand(item.expanded, true)
            }
            binding.categorySubNameTextView.text = item.title
            binding.shopRecyclerView.apply {
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = ShopAdapter(item.shopList, listener)
                (adapter as ShopAdapter).updateCheck(checkList)
            }
        }

        private fun setExpand(expand: Boolean, anim: Boolean) {
            if (expand) {
                binding.subExpandable.expand(anim)
                binding.categorySubAccordionImageView.setImageResource(R.drawable.ic_accordion_sub_close)
            } else {
                binding.subExpandable.collapse(anim)
                binding.categorySubAccordionImageView.setImageResource(R.drawable.ic_accordion_sub_open)
            }
        }
    }
}
