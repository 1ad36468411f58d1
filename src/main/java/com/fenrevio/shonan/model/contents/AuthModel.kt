/*
 * Auth response that adds an access token and its expiry, mapped from snake_case JSON keys and
 * empty by default.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class AuthModel : ApiResponseBaseModel() {
    @Json(name = "access_token")
    var accessToken: String = ""

    @Json(name = "access_token_expires")
    var accessTokenExpires: String = ""
}
