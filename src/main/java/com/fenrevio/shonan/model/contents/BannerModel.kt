/*
 * Banner entry whose fields come from snake_case JSON keys. Every field is nullable, with a
 * default of null or an empty string.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class BannerModel(
    @Json(name = "topic_id")
    val topicId: Int? = null, // トピックID
    @Json(name = "image_url")
    var imageUrl: String? = "", // 画像URL
    @Json(name = "topic_name")
    val topicName: String? = "", // お役立ち情報名称
    @Json(name = "transition_url")
    val transitionUrl: String? = "", // 遷移先URL
    val sort: Int? = null, // 表示順
)
