package com.fenrevio.shonan.model.contents

/**
 * Shop Initial
 *
 * @property initial
 * @property shops
 */
data class ShopInitial(
    var initial: String,
    val shops: List<ShopModel>
)
