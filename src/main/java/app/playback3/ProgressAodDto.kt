/*
 * Describes progress of on-demand media through PlaybackMedia, giving clock texts for position and
 * duration and a bar width on a fixed 700 scale. The Builder holds mutable values that progressAod
 * turns into this DTO.
 */
package app.playback3

import datetime.TimeFormatter
import app.util5.toSeconds

data class ProgressAodDto(
    val visible: Boolean = true,
    val durationInMillis: Long = 0,
    var positionInMillis: Long = 0
) : PlaybackMedia() {
    override fun getDurationText(): String = TimeFormatter.formatClock(durationInMillis.toSeconds())
    /**
     * The full bar width and the maximum progress width are both 700, the same scale
     * calculateWidth uses.
     */
    override fun getMaxBarWidth(): Int = 700
    override fun getProgressWidth(): Int = calculateWidth(positionInMillis, durationInMillis)
    override fun getMaxProgressWidth(): Int = 700
    override fun getPositionText(): String = TimeFormatter.formatClock(positionInMillis.toSeconds())
    override fun isAlwaysDisplayed(): Boolean = true
    override fun isVisible(): Boolean = visible

    fun calculateWidth(position: Long, duration: Long): Int {
        // Example: position 30000 and duration 120000 give 700 * 0.25 = 175; a zero or negative
        // position or duration gives 0.
        return if (position > 0 && duration > 0) (700 * (position.toFloat() / duration)).toInt() else 0
    }

    class Builder {
        var visible: Boolean = true
        var durationInMillis: Long = 0
        var positionInMillis: Long = 0

        fun build() = ProgressAodDto(
            visible,
            durationInMillis,
            positionInMillis
        )
    }
}
