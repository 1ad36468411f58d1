/*
 * Groups a category name with its CategoryModel list, parsed from JSON.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class CategoryShopModel(
    @Json(name = "category_name")
    var categoryName: String,
    @Json(name = "category_list")
    val categoryList: List<CategoryModel>
)
