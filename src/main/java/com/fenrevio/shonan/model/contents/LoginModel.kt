/*
 * Holds login response codes and ids; isLogin is true only when the inherited status equals 1.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class LoginModel : ApiResponseBaseModel() {

    @Json(name = "auth_code")
    var authCode: String = ""

    @Json(name = "secure_code")
    var secureCode: String = ""

    var usid: String = ""
    var susid : String = ""
    var ukey: String = ""

    val isLogin : Boolean get() {
        return (this.status == 1)
    }

}
