/*
 * Abstract placement base holding optional tracks, ratio and quality level; RangePlacement and
 * SourcedPlacement pass all four to it.
 */
package player.action

import app.player.track.AudioTrack
import app.player.util.QualityHelper.QualityLevel
import media.MediaSource2

abstract class AdPlacement(
    val primary: AudioTrack? = null,
    val secondary: AudioTrack? = null,
    val ratio: Float? = null,
    val tracker: QualityLevel? = null
) {
    class RangePlacement(
        val visible: Boolean,
        val start: Int,
        val end: Int,
        val duration: Int,
        val low: Int?,
        val high: Int?,
        primary: AudioTrack?,
        secondary: AudioTrack?,
        ratio: Float?,
        tracker: QualityLevel?
    ) :
        AdPlacement(primary, secondary, ratio, tracker)

    /**
     * Uses the base defaults, so primary, secondary, ratio and tracker are always null here.
     */
    class IndexRange(val minIndex: Int?, val maxIndex: Int?) : AdPlacement()
    /**
     * Source may be null; the other shared values go to the base constructor unchanged.
     */
    class SourcedPlacement(
        val enabled: Boolean,
        val count: Int,
        val source: MediaSource2?,
        primary: AudioTrack?,
        secondary: AudioTrack?,
        ratio: Float?,
        tracker: QualityLevel?
    ) :
        AdPlacement(primary, secondary, ratio, tracker)
}
