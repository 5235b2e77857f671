package app.player.util

import app.player.track.AudioTrack

/**
 * The video qualities the user can pick and how each maps to a track of the stream.
 */
object QualityHelper {

    /** Stored by ordinal (PlayerPreferences), so new levels go at the end. */
    enum class QualityLevel(val maxHeight: Int) {
        AUTOMATIC(Int.MAX_VALUE), COMPACT(360), STANDARD(576), HIGH(Int.MAX_VALUE)
    }

    fun defaultQuality(): QualityLevel = QualityLevel.AUTOMATIC

    /**
     * The video track for a level: none for AUTOMATIC (adaptive), the highest track for HIGH, and
     * for the others the highest track within the level's height (the lowest track when none is;
     * COMPACT also off Wi-Fi as STANDARD does on it).
     */
    fun resolve(quality: QualityLevel, tracks: List<AudioTrack>?, isWifi: Boolean): AudioTrack? {
        if (quality == QualityLevel.AUTOMATIC || tracks.isNullOrEmpty()) return null
        val byHeight = tracks.sortedByDescending { it.height }
        if (quality == QualityLevel.HIGH) return byHeight.first()
        val level = if (quality == QualityLevel.STANDARD && !isWifi) QualityLevel.COMPACT else quality
        return byHeight.firstOrNull { it.height <= level.maxHeight } ?: byHeight.last()
    }
}
