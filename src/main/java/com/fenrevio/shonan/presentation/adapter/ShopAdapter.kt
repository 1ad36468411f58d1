/*
 * Lists shops as rows with a logo, a name and a check mark image, keeping each shop's isChecked
 * flag in step with an outside list of checked shop ids. updateCheck pushes that list in and
 * redraws only rows whose flag changes. A row tap flips the flag itself, redraws the mark at once,
 * then reports the shop through the MainCategoryAdapter listener.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsFavoriteShopItemBinding
import com.fenrevio.shonan.model.contents.ShopModel

class ShopAdapter(private var items: List<ShopModel>, private val listener: MainCategoryAdapter.ItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matches by shopId. For example, checkList ["a"] with shop a unchecked and shop b checked
     * marks a, unmarks b and refreshes both rows, while rows already in the right state get no
     * refresh.
     */
    fun updateCheck(checkList: List<String>) {
        items.forEachIndexed { position, model ->
            if (checkList.contains(model.shopId)) {
                if (!model.isChecked) {
                    model.isChecked = true
                    notifyItemChanged(position)
                }
            } else {
                if (model.isChecked) {
                    model.isChecked = false
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PartsFavoriteShopItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.parts_favorite_shop_item, parent, false)
        )
        return ShopViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShopViewHolder) {
            holder.bind(items[position])
        }
    }

    inner class ShopViewHolder(private val biding: PartsFavoriteShopItemBinding)
        : RecyclerView.ViewHolder(biding.root) {
        fun bind(item: ShopModel) {
            Glide.with(biding.shopLogo.context).load(item.imageUrl).into(biding.shopLogo)
            biding.shopName.text = item.shopName
            biding.checkbox.setImageResource(
                if (item.isChecked) R.drawable.check else R.drawable.non_check
            )
            biding.root.setOnClickListener {
                // The flag is flipped on the model before the listener runs, so the listener sees
                // the new state; the image is set directly instead of through notifyItemChanged.
                item.isChecked = !item.isChecked
                biding.checkbox.setImageResource(
                    if (item.isChecked) R.drawable.check else R.drawable.non_check
                )
                listener.onItemClick(item)
            }
        }
    }
}
