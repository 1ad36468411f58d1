/*
 * Pairs a shop with an isInitial flag and a mutable checked flag that starts false.
 */
package com.fenrevio.shonan.model.contents

data class FavoriteFirstLatterShop(
    val shopModel: ShopModel,
    val isInitial: Boolean,
    var isChecked : Boolean = false,
)
