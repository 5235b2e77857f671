/*
 * Immutable snapshot of one reporting interval, built by QosModule.getDetails. It holds six
 * durations in seconds, the interval's and the all-time playback error counts, four per-minute
 * rates, and the dropped-frame duration passed through unconverted as a Long. Its equals and
 * toString are written by hand over all thirteen fields.
 */
package io.dravoza.dna.core

internal data class QosDetails constructor(
    val startupTime: Float,
    val timePlaying: Float,
    val timeSeeking: Float,
    val timeBuffering: Float,
    val timePausing: Float,
    val timeEnding: Float,
    val playbackErrorCount: Int,
    val totalPlaybackErrorCount: Int,
    val trackSwitchCountPerMinute: Float,
    val bufferingCountPerMinute: Float,
    val dropFrameEventCountPerMinute: Float,
    val dropFrameCountPerMinute: Float,
    val timeDropFraming: Long
) {

    // Float fields are compared by value (IEEE), not by their bit pattern
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without checking any fields.
        if (this === other) return true
        // A null other gives a null class here, so null is rejected along with any other type.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees that this cast succeeds.
        other as QosDetails

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (startupTime != other.startupTime) return false
        if (timePlaying != other.timePlaying) return false
        if (timeSeeking != other.timeSeeking) return false
        if (timeBuffering != other.timeBuffering) return false
        if (timePausing != other.timePausing) return false
        if (timeEnding != other.timeEnding) return false
        if (playbackErrorCount != other.playbackErrorCount) return false
        if (totalPlaybackErrorCount != other.totalPlaybackErrorCount) return false
        if (trackSwitchCountPerMinute != other.trackSwitchCountPerMinute) return false
        if (bufferingCountPerMinute != other.bufferingCountPerMinute) return false
        if (dropFrameEventCountPerMinute != other.dropFrameEventCountPerMinute) return false
        if (dropFrameCountPerMinute != other.dropFrameCountPerMinute) return false
        return timeDropFraming == other.timeDropFraming
    }

    override fun toString(): String {
        // Prints every field as label:value in declaration order, with no units attached.
        return "QosDetails [startupTime:" + startupTime +
                " timePlaying:" + timePlaying +
                " timeSeeking:" + timeSeeking +
                " timeBuffering:" + timeBuffering +
                " timePausing:" + timePausing +
                " timeEnding:" + timeEnding +
                " playbackErrorCount:" + playbackErrorCount +
                " totalPlaybackErrorCount:" + totalPlaybackErrorCount +
                " trackSwitchCountPerMinute:" + trackSwitchCountPerMinute +
                " bufferingCountPerMinute:" + bufferingCountPerMinute +
                " dropFrameEventCountPerMinute:" + dropFrameEventCountPerMinute +
                " dropFrameCountPerMinute:" + dropFrameCountPerMinute +
                " timeDropFraming:" + timeDropFraming + "]"
    }

}
