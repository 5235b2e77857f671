package app.player.track

import com.google.android.exoplayer2.Format

/**
 * A track of the stream (audio, subtitle or video quality) as the player's settings show and
 * keep it: its language, height and ExoPlayer id. Sorted by language, then by height, highest
 * first.
 */
data class AudioTrack(
    val lang: String?,
    val height: Int,
    val id: String? = null,
    val name: String? = null,
    val mimeType: String? = null,
) : Comparable<AudioTrack> {

    constructor(format: Format) : this(
        format.language, format.height, format.id, format.label, format.containerMimeType ?: format.sampleMimeType
    )

    /** What accessibility services read for the track's row (AccessibilityView): its name. */
    val contentDescription: String?
        get() = name

    fun matchesLanguage(language: String?): Boolean = lang != null && lang.equals(language, ignoreCase = true)

    override fun compareTo(other: AudioTrack): Int =
        compareValuesBy(this, other, { it.lang }, { -it.height })
}
