/*
 * Holds user_id and user_pw values, plus a memberNumber that defaults to null.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class UserModel(
    @Json(name = "user_id")
    var userId: String,
    @Json(name = "user_pw")
    var userPw: String,
    var memberNumber: String? = null
)
