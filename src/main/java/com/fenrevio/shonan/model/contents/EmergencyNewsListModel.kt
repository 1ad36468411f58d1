/*
 * Wraps the emergency_news JSON array as a list, empty until parsed.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class EmergencyNewsListModel : ApiResponseBaseModel() {

    @Json(name="emergency_news")
    var emergencyNewsList : List<EmergencyNewsModel> = emptyList()
}
