/*
 * API response carrying the user's point, parsed from the real_point key.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

/**
 * Point model
 *
 */
class PointModel : ApiResponseBaseModel() {
    @Json(name = "real_point")
    var realPoint: UserPointModel? = null
}
