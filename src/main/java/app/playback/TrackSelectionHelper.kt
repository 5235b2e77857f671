/*
 * Finds one track in a TrackGroupArray that matches a requested AudioTrack for a given TrackType.
 * findTrack scans groups and tracks in order and keeps only formats that pass both
 * isFormatSupported and matchesTrackType. A preferred match returns at once, and other matches are
 * collected as fallbacks that are chosen from after the scan. The object holds no state between
 * calls.
 */
package app.playback

import app.player.track.AudioTrack
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.util.MimeTypes

internal object TrackSelectionHelper {

    /**
     * The two indices locate the format inside the TrackGroupArray it was found in.
     */
    data class TrackCandidate(
        val format: Format,
        val groupIndex: Int,
        val trackIndex: Int
    )

    fun matchesTrackType(type: TrackType, sampleMimeType: String?): Boolean {
        /**
         * A null MIME type maps to ExoPlayer's unknown track type.
         */
        return type.trackType == MimeTypes.getTrackType(sampleMimeType)
    }

    fun isFormatSupported(format: Format, trackFormat: AudioTrack, type: TrackType): Boolean {
        return when (type) {
            // This is plain equality, so a null language on both sides also matches.
            TrackType.SUBTITLE -> trackFormat.lang == format.language
            // "qad" and "qtz" are accepted in place of each other
            TrackType.AUDIO -> trackFormat.matchesLanguage(format.language) ||
                    (trackFormat.lang == "qad" && format.language == "qtz") ||
                    (trackFormat.lang == "qtz" && format.language == "qad")
            // Video matches on height alone, so findTrack returns the first track with that
            // height.
            TrackType.VIDEO -> format.height == trackFormat.height
        }
    }

    fun findTrack(trackGroupArray: TrackGroupArray, trackFormat: AudioTrack, type: TrackType): TrackCandidate? {
        val subtitleFormats = mutableListOf<TrackCandidate>()
        val audioFormats = mutableListOf<TrackCandidate>()

        for (groupIndex in 0 until trackGroupArray.length) {
            val group = trackGroupArray[groupIndex]
            for (trackIndex in 0 until group.length) {
                val format = group.getFormat(trackIndex)


                // For audio, this admits a qad/qtz swap, which only becomes a fallback rather than
                // an immediate result.
                if (isFormatSupported(format, trackFormat, type) &&
                    matchesTrackType(type, format.sampleMimeType)
                ) {
                    when (type) {
                        TrackType.SUBTITLE -> {
                            // MP4-contained subtitles are taken right away
                            if (format.containerMimeType == "application/mp4") {
                                return TrackCandidate(format, groupIndex, trackIndex)
                            }
                            subtitleFormats.add(TrackCandidate(format, groupIndex, trackIndex))
                        }

                        TrackType.AUDIO -> {
                            // An exact language match wins at once, while a track admitted only
                            // through the qad/qtz swap is kept for later.
                            if (trackFormat.matchesLanguage(format.language)) {
                                return TrackCandidate(format, groupIndex, trackIndex)
                            }
                            audioFormats.add(TrackCandidate(format, groupIndex, trackIndex))
                        }

                        TrackType.VIDEO -> {
                            return TrackCandidate(format, groupIndex, trackIndex)
                        }
                    }
                }
            }
        }

        // No direct match: fall back to the collected candidates (WebVTT subtitles first)
        return when (type) {
            // Prefers the first collected WebVTT subtitle, then the first collected subtitle of
            // any kind, and otherwise returns null.
            TrackType.SUBTITLE -> subtitleFormats.firstOrNull { it.format.containerMimeType == "text/vtt" }
                ?: subtitleFormats.takeIf { it.isNotEmpty() }?.first()

            // Picks the last substitute in scan order: if groups 0 and 1 both hold "qtz" and "qad"
            // was requested, group 1's track is chosen.
            TrackType.AUDIO -> audioFormats.lastOrNull()
            // A matching video track has already returned inside the loop, so reaching here means
            // none was found.
            TrackType.VIDEO -> null
        }
    }
}
