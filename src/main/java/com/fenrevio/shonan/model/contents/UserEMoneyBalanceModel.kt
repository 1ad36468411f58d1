/*
 * Holds an e-money balance record that Moshi reads from JSON, mapping snake_case keys through the
 * @Json names.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

data class UserEMoneyBalanceModel (
    @Json(name = "user_id")
    var userId: String,
    var state: Int = 0,
    @Json(name = "auth_code")
    var authCode: String,
    @Json(name = "expire_date")
    var expireDate: String? = "",
    @Json(name = "emoney_balance")
    var emoneyBalance: String? = null,
    @Json(name = "current_at")
    var currentAt: String? = ""
) {
    /**
     * True only when state is 1; the default 0 gives false.
     */
    val isMember: Boolean
        get() = state == 1
}
