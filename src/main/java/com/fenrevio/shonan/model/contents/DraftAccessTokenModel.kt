/*
 * Holds an access token and its expiry, both starting as empty strings.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class DraftAccessTokenModel : ApiResponseBaseModel() {

    @Json(name = "access_token")
    var accessToken =  ""

    @Json(name = "access_token_expires")
    var authTokenExpires = ""

}
