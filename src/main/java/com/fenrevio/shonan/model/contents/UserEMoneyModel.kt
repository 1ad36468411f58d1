/*
 * API response that carries an e-money balance record under the real_point key.
 */
package com.fenrevio.shonan.model.contents

import com.squareup.moshi.Json

class UserEMoneyModel : ApiResponseBaseModel() {
    @Json(name = "real_point")
    var realPoint: UserEMoneyBalanceModel? = null
}
