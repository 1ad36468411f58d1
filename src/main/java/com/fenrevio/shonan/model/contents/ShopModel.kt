package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

/**
 * Shop model
 *
 * @property shopId
 * @property shopName
 * @property shopNameKana
 * @property shopNameInitial
 * @property floorCode
 * @property floorName
 * @property categoryCode
 * @property categoryName
 * @property categoryGroupCode
 * @property imageUrl
 * @property sort
 * @property startDate
 * @property endDate
 * @property popinfoSegmentId
 * @property isChecked
 * @constructor Create empty Shop model
 */
class ShopModel : ApiResponseBaseModel() {
    /**
     * Non-null with an empty default, so a missing "shop_id" yields "" rather than null.
     */
    @Json(name = "shop_id")
    var shopId: String = ""

    @Json(name = "shop_name")
    var shopName: String = ""

    @Json(name = "shop_name_kana")
    var shopNameKana: String? = ""

    @Json(name = "shop_name_initial")
    var shopNameInitial: String? = ""

    @Json(name = "floor_code")
    var floorCode: String? = null

    @Json(name = "floor_name")
    var floorName: String? = null

    @Json(name = "category_code")
    var categoryCode: String? = null

    @Json(name = "category_name")
    var categoryName: String? = null

    @Json(name = "category_group_code")
    var categoryGroupCode: String? = null

    @Json(name = "image_url")
    var imageUrl: String = ""

    var sort: Int? = null

    @Json(name = "start_date")
    var startDate: String? = ""

    @Json(name = "end_date")
    var endDate: String? = ""

    @Json(name = "popinfo_segment_id")
    var popinfoSegmentId: String = ""

    var isChecked = false

}
