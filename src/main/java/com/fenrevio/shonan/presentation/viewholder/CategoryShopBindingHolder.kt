/*
 * RecyclerView holder that binds its item view to PartsFavoriteCategoryShopBinding when
 * constructed; the !! throws if the view carries no data binding.
 */
package com.fenrevio.shonan.presentation.viewholder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.fenrevio.shonan.databinding.PartsFavoriteCategoryShopBinding

class CategoryShopBindingHolder(view: View) : RecyclerView.ViewHolder(view) {

    var binding: PartsFavoriteCategoryShopBinding = DataBindingUtil.bind(view)!!
}
