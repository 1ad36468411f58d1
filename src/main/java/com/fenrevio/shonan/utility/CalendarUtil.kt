/*
 * Builds a Tokyo-zone Calendar on the given date's day, with the time set to the given hour and
 * minute.
 */
package com.fenrevio.shonan.utility

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CalendarUtil {
    fun toDateTime(date: Date, hourOfDay: Int = 0, minutes: Int = 0): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN)
        calendar.time = date
        // Seconds and milliseconds keep the date's own values.
        calendar.set(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            hourOfDay,
            minutes
        )
        return calendar
    }
}
