/*
 * Lets a receiver accept a response typed only as Any, which the receiver must cast.
 */
package com.fenrevio.shonan.utility.network

interface APIResponse {
    fun onReceivedResponse(response: Any)
}
