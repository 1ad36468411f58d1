/*
 * API response holding banners parsed from the banner key, empty by default.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

/**
 * Top banner list model
 *
 */
class TopBannerListModel : ApiResponseBaseModel() {
    @Json(name = "banner")
    var bannerList: List<BannerModel> = arrayListOf()
}
