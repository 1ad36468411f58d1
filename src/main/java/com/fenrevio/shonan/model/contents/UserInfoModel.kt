/*
 * API response whose user field holds a point record, or stays null.
 */
package com.fenrevio.shonan.model.contents

class UserInfoModel : ApiResponseBaseModel() {
    var user: UserPointModel? = null
}
