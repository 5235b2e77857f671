package player.ui

import fr.telrobex.player.webservice.model.gateway.SkipSection
import kotlin.math.roundToInt

/**
 * Pure-Kotlin time math for skip-section display decisions.
 */
internal object SkipSectionHelper {
    private const val COUNTDOWN_THRESHOLD_SECONDS = 1f

    fun endTime(section: SkipSection?): Int? {
        // Null when either field is missing. Example: timecode 10.4 + duration 5.3 = 15.7, rounded
        // to 16.
        if (section?.duration == null || section.timecode == null) return null
        return (section.timecode!! + section.duration!!).roundToInt()
    }

    /**
     * Returns whether [currentTimeSeconds] falls inside [section].
     */
    fun isTimeInSection(currentTimeSeconds: Float, section: SkipSection): Boolean {
        // The start is inclusive and the rounded end exclusive. Both fields must be non-null.
        val pretimeStart = section.timecode!!
        return currentTimeSeconds >= pretimeStart &&
            currentTimeSeconds < (section.timecode!! + section.duration!!).roundToInt()
    }

    /**
     * Returns the seconds remaining until [position] reaches
     * the end of [section] if we are inside the final countdown window;
     * otherwise, null.
     */
    fun remainingUntilEnd(position: Int, section: SkipSection): Float? {
        val end = section.timecode!! + section.duration!!
        val remaining = end - position
        // Only the last second counts: 0.5 left gives 0.5, and 1.0 or more gives null. Zero is
        // kept.
        return remaining.takeIf { it >= 0 && it < COUNTDOWN_THRESHOLD_SECONDS }
    }

    /**
     * Returns the seconds remaining until [skipAt] seconds are reached from [position],
     * if we are inside the final countdown window; otherwise, null.
     */
    fun remainingBeforeSkip(position: Int, skipAt: Float): Float? {
        val remaining = skipAt - position
        // Unlike remainingUntilEnd, zero remaining gives null.
        return remaining.takeIf { it > 0 && it < COUNTDOWN_THRESHOLD_SECONDS }
    }

    /**
     * Returns the auto-dismiss delay in milliseconds:
     * `min(timeBeforeDismiss, end - position)` seconds.
     */
    fun autoDismissMillis(section: SkipSection?, position: Float): Long {
        val timeBeforeSeconds = section?.timeBeforeDismiss!!
        val sectionEnd = (section.timecode!! + section.duration!!).roundToInt()
        // Example: timeBeforeDismiss 5, end 30, position 27.9 gives min(5, 3) * 1000 = 3000. The
        // result is negative past the end.
        return minOf(timeBeforeSeconds, sectionEnd - position.toInt()) * 1000L
    }
}
