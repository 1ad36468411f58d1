/*
 * One floor's name, from floor_name, with the shops listed on it.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class FloorShopModel(
    @Json(name = "floor_name")
    var floorName: String,
    val shops: List<ShopModel>
)
