package com.fenrevio.shonan.model.contents

/**
 * Sub Category
 *
 * @property title
 * @property shopList
 * @property expanded
 */
data class SubCategory(
    val title: String,
    val shopList: List<ShopModel>,
    var expanded: Boolean = false
)
