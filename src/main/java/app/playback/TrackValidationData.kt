/*
 * Mutable holder that pairs a chosen track candidate with its TrackGroupArray and a renderer
 * index.
 */
package app.playback

import app.player.track.AudioTrack
import com.google.android.exoplayer2.source.TrackGroupArray

internal data class TrackValidationData(
    var trackCandidate: TrackSelectionHelper.TrackCandidate?,
    var trackGroupArray: TrackGroupArray?,
    var rendererIndex: Int
) {
    fun hasNoIndices(): Boolean {
        // A null candidate counts as having no indices, as does -1 in either index.
        return trackCandidate == null || trackCandidate!!.groupIndex == -1 || trackCandidate!!.trackIndex == -1
    }

    fun getTrackFormat(): AudioTrack? {
        // Returns null when there is no candidate.
        return trackCandidate?.format?.let { AudioTrack(it) }
    }
}
