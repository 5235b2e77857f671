package app.playback

import com.google.android.exoplayer2.C

/**
 * The kinds of track the player selects, with ExoPlayer's track and renderer type.
 */
enum class TrackType(val trackType: Int) {
    VIDEO(C.TRACK_TYPE_VIDEO), AUDIO(C.TRACK_TYPE_AUDIO), SUBTITLE(C.TRACK_TYPE_TEXT);

    val rendererType: Int get() = trackType
}
