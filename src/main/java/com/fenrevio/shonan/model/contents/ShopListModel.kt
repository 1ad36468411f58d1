package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

/**
 * Shop list model
 *
 * @constructor Create empty Shop list model
 */
class ShopListModel : ApiResponseBaseModel() {
    /**
     * The "shop" key holds the shops grouped by initial. The list stays empty when the key is
     * absent.
     */
    @Json(name = "shop")
    var shopInitial: List<ShopInitial> = emptyList()
}
