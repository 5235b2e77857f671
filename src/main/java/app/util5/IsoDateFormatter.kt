/*
 * Formats a timestamp as a UTC ISO-8601 string with milliseconds and a literal Z suffix.
 */
package app.util5

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object IsoDateFormatter {
    @JvmField
    val utcZone: TimeZone = TimeZone.getTimeZone("UTC")

    @JvmStatic
    fun formatIsoTimestamp(timestamp: Long): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared across
        // threads.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
            timeZone = utcZone
        }.format(Date(timestamp.toMillis()))
    }
}
