/*
 * Carries only the status string returned by a coupon distribution response.
 */
package com.fenrevio.shonan.model.contents

data class DistributeCouponAPIModel(
    val status: String
)
