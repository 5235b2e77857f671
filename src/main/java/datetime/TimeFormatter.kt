/*
 * Turns second counts into short time labels, with a dash placeholder for negative input.
 */
package datetime

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatter {

    @JvmField
    val HOURS_FORMAT = SimpleDateFormat("H'h'mm", Locale.FRANCE)

    /**
     * The input is in seconds and is scaled to milliseconds; the shared formatter prints the hour
     * without a leading zero.
     */
    fun formatHours(posixTime: Long): String {
        if (posixTime < 0) return "-h--"

        return HOURS_FORMAT.format(posixTime * 1000)

    }

    fun formatClock(seconds: Long): String {
        if (seconds < 0) return "-:--"

        val minutesPerHour: Long = 60
        val secondsPerMinute = minutesPerHour

        return when (val secondes = seconds % secondsPerMinute) {

            else -> {
                // For 3725 seconds this gives 1:02:05; under an hour the hour field is dropped, so
                // 125 gives 2:05.
                val minutes = seconds % (minutesPerHour * secondsPerMinute) / secondsPerMinute
                val hours = seconds / (minutesPerHour * secondsPerMinute)

                if (hours <= 0) String.format("%d:%02d", minutes, secondes)
                else String.format("%d:%02d:%02d", hours, minutes, secondes)
            }
        }
    }
}
