package com.fenrevio.shonan.model.contents

/**
 * User draft model
 *
 */
class UserDraftModel : ApiResponseBaseModel() {
    /**
     * Null when the response carries no user, so readers must check for it.
     */
    var user: UserModel? = null
}
