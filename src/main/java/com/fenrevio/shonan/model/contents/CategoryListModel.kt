/*
 * Response that holds category shop entries read from the JSON key "shop", and is empty by
 * default.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class CategoryListModel : ApiResponseBaseModel() {
    @Json(name = "shop")
    var categoryShops: List<CategoryShopModel> = listOf()
}
