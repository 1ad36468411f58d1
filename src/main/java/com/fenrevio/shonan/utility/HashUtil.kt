/*
 * Concatenates the strings with no separator and returns their SHA-256 digest as 64 lowercase hex
 * characters.
 */
package com.fenrevio.shonan.utility

import java.security.MessageDigest

object HashUtil {
    fun forSha256(vararg values: String): String {
        val sb = StringBuilder()
        values.forEach {
            sb.append(it)
        }
        val md = MessageDigest.getInstance("SHA-256")
        // Kotlin's toByteArray encodes in UTF-8.
        val bytes = md.digest(sb.toString().toByteArray())
        var retStr = ""
        for (i in bytes.indices) {
            retStr += String.format("%02x", bytes[i])
        }
        return retStr
    }
}
