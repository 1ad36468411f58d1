/*
 * Parses a string into a Date with a SimpleDateFormat pattern, yyyy/MM/dd by default, returning
 * null when the pattern is invalid or parsing fails.
 */
package com.fenrevio.shonan.utility

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

fun String.toDate(pattern: String = "yyyy/MM/dd"): Date? {
    var date: Date? = null
    val sim: SimpleDateFormat? = try {
        SimpleDateFormat(pattern)
    } catch (e: IllegalArgumentException) {
        null
    }
    if (sim != null) {
        try {
            date = sim.parse(this)
        } catch (e: ParseException) {
        }
    }
    return date
}
