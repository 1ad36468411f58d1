package com.fenrevio.shonan.model.contents

/**
 * Point List model
 *
 * @property pointDtime
 * @property kind
 * @property type
 * @property point
 * @property reason
 */
data class PointListModel(
    var pointDtime: String? = "",
    var kind: Int? = null,
    var type: Int? = null,
    var point: Int? = null,
    var reason: Int? = null,
    var comment: String? = ""
)
