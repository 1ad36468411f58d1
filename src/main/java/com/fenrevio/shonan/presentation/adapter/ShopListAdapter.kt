/*
 * Lists shops with a heart mark, and every shop starts as marked because the init block sets
 * isChecked on each model passed in. Tapping a row flips that shop's flag, swaps the heart image
 * and hands the shop to the listener, if one was set through setItemClickListener. setCheck marks
 * a shop again by id from outside.
 */
package com.fenrevio.shonan.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrevio.shonan.R
import com.fenrevio.shonan.databinding.PartsFavoriteShopListItemBinding
import com.fenrevio.shonan.model.contents.ShopModel

class ShopListAdapter(private var items: List<ShopModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This writes to the ShopModel objects themselves, so any other holder of the same list sees
     * them as checked too.
     */
    init {
        items.forEach {
            it.isChecked = true
        }
    }

    // 클릭 리스너 인터페이스 정의
    interface ItemClickListener {
        /**
         * Has an empty default body, so an implementer may leave it out; with no listener set,
         * taps still toggle the heart but report nothing.
         */
        fun onItemClick(data: ShopModel) {}
    }

    private var listener: ItemClickListener? = null

    /**
     * 리스너 설정 메서드
     */
    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Only marks, never unmarks, and stops at the first shop whose id matches; an id not in the
     * list changes nothing.
     */
    fun setCheck(shopId: String) {
        items.forEachIndexed { position, model ->
            if (shopId == model.shopId) {
                model.isChecked = true
                notifyItemChanged(position)
                return
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PartsFavoriteShopListItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.parts_favorite_shop_list_item, parent, false)
        )
        return ShopViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShopViewHolder) {
            holder.bind(items[position])
        }
    }

    inner class ShopViewHolder(private val binding: PartsFavoriteShopListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ShopModel) {
            Glide.with(binding.root.context).load(item.imageUrl).into(binding.shopLogo)
            binding.shopName.text = item.shopName
            binding.checkbox.setImageResource(
                if (item.isChecked) R.drawable.icon_heart_on else R.drawable.icon_heart_off
            )
            binding.root.setOnClickListener {
                item.isChecked = !item.isChecked
                binding.checkbox.setImageResource(
                    if (item.isChecked) R.drawable.icon_heart_on else R.drawable.icon_heart_off
                )
                listener?.onItemClick(item)
            }
        }
    }
}
