/*
 * Reads the JSON key shop into a list of floor groups.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class FloorListModel : ApiResponseBaseModel() {

    @Json(name = "shop")
    var floors: List<FloorShopModel> = emptyList()

}
