package app.player.util

import android.content.Context
import app.player.track.AudioTrack
import fr.telrobex.apps.info.R

/**
 * The video qualities the user can pick and how each maps to a track of the stream.
 */
object QualityHelper {

    /** Stored by ordinal (PlayerPreferences), so new levels go at the end. */
    enum class QualityLevel(val maxHeight: Int) {
        AUTOMATIC(Int.MAX_VALUE), COMPACT(360), STANDARD(576), HIGH(Int.MAX_VALUE);

        /** The level's name as the settings show it ("Auto", "Basse", ...). */
        fun label(context: Context): String = context.getString(
            when (this) {
                AUTOMATIC -> R.string.ftv_player_quality_automatic
                COMPACT -> R.string.ftv_player_quality_compact
                STANDARD -> R.string.ftv_player_quality_standard
                HIGH -> R.string.ftv_player_quality_high
            }
        )

        /** The height the level stands for ("360p"), null for the levels that have none. */
        fun description(context: Context): String? =
            if (this == COMPACT || this == STANDARD) "${maxHeight}p" else null
    }

    /** The levels that the stream's video tracks offer, AUTOMATIC first. */
    fun toQualityLevels(tracks: List<AudioTrack>?): List<QualityLevel> =
        listOf(QualityLevel.AUTOMATIC) + tracks.orEmpty().map { fromHeight(it.height) }.distinct().sorted()

    /** The level stored under this ordinal (PlayerPreferences), null when none is. */
    fun fromIndex(index: Int): QualityLevel? = QualityLevel.values().getOrNull(index)

    fun automatic(): QualityLevel = QualityLevel.AUTOMATIC

    /** The lowest level that holds a track of this height. */
    fun fromHeight(height: Int): QualityLevel = when {
        height <= QualityLevel.COMPACT.maxHeight -> QualityLevel.COMPACT
        height <= QualityLevel.STANDARD.maxHeight -> QualityLevel.STANDARD
        else -> QualityLevel.HIGH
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
