/*
 * Point and e-money record that Moshi fills from JSON, with two expiry date and point pairs and a
 * separate e-money expiry date.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

/**
 * userId is the only parameter here without a default value.
 */
data class UserPointModel (
    @Json(name = "user_id")
    var userId: String,
    @Json(name = "app_number")
    var appNumber: String? = null,
    var state: Int = 0,
    var point: Int? = null,
    @Json(name = "auth_code")
    var authCode: String? = null,
    @Json(name = "expire_date1")
    var expireDate1: String? = "",
    @Json(name = "expire_point1")
    var expirePoint1: Int? = null,
    @Json(name = "expire_date2")
    var expireDate2: String? = "",
    @Json(name = "expire_point2")
    var expirePoint2: Int? = null,
    @Json(name = "current_at")
    var currentAt: String? = "",
    @Json(name = "card_kind")
    var cardKind: String? = null,
    @Json(name = "emoney_balance")
    var emoneyBalance: String? = null,
    @Json(name = "emoney_expire_date")
    var emoneyExpireDate: String? = ""
) {
    /**
     * Member only when state equals 1, the same rule UserEMoneyBalanceModel.isMember uses.
     */
    val isMember: Boolean
        get() = state == 1
}
