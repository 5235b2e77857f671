package app.ui.extensions

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * How long ago a live programme started, for the radio tab's header: the given text under one
 * minute, else minutes ("12 min") or hours and minutes ("1h05"). The start time is in epoch
 * seconds, as the live radio's metadata gives it.
 */
object RelativeTimeFormatter {
    fun formatTimeAgo(startTime: Long, lessThanMinutes: String): String {
        val minutes = TimeUnit.SECONDS.toMinutes(System.currentTimeMillis() / 1000 - startTime)
        return when {
            minutes < 1 -> lessThanMinutes
            minutes < 60 -> "$minutes min"
            else -> String.format(Locale.FRANCE, "%dh%02d", minutes / 60, minutes % 60)
        }
    }
}
