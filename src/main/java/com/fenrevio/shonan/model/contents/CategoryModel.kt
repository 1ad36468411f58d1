/*
 * One category with its name, code and shops. Unlike the banner model, no field has a default or a
 * nullable type.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class CategoryModel(
    @Json(name = "category_name")
    var categoryName: String, // カテゴリ名称
    @Json(name = "category_code")
    val categoryCode: String, // カテゴリコード
    @Json(name = "shops")
    val shops: List<ShopModel> //店舗リスト
)
