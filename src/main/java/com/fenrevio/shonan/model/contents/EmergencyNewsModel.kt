/*
 * One emergency news entry: a numeric id from news_id plus its text.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class EmergencyNewsModel(
    @Json(name = "news_id")
    var newsId : Int,
    val text : String
)
