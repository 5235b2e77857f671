/*
 * Converts seconds to milliseconds and back, with null counted as zero; going back drops the
 * remainder (1999 ms gives 1 s). Also holds one shared UTC date format.
 */
@file:JvmName("TimeUtils2")

package app.util5

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun Long?.toMillis(): Long = (this ?: 0L) * 1000L

fun Long?.toSeconds(): Long = (this ?: 0L) / 1000L

val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}
