package player.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Formats a start/end second pair as a remaining-time string for display in the player controls.
 */
internal object TimeFormatter {

    const val PAD_WIDTH = 8

    /**
     * UTC keeps the duration, stored as epoch milliseconds, free of a local offset. The shared
     * formatter and date are mutated on every call.
     */
    private val formatter = SimpleDateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val date = Date()

    /** Remaining seconds, never less than one minute. */
    fun remainingSeconds(liveStart: Int, liveEnd: Int): Int = maxOf(liveEnd - liveStart, 60)

    fun formatRemaining(liveStart: Int, liveEnd: Int): String {
        val duration = remainingSeconds(liveStart, liveEnd)
        // Example: 5400 s gives "- 1h30", and 3599 s gives "- 59 min".
        formatter.applyPattern(if (duration < 3600) "- m 'min'" else "- H'h'mm")
        date.time = duration * 1000L
        return formatter.format(date)
    }

    fun formatRemainingPadded(liveStart: Int, liveEnd: Int): String {
        val duration = remainingSeconds(liveStart, liveEnd)
        formatter.applyPattern(if (duration < 3600) "- mm 'min'" else "- HH'h'mm")
        date.time = duration * 1000L
        return formatter.format(date)
    }
}
