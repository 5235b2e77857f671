/*
 * Holds an immutable snapshot of what the player shows: texts, artwork, the main control button,
 * media-session state, progress with its labels, and button visibility flags.
 */
package app.playback3

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Every field has a default, so PlayerState() is a blank state that copy can fill field by field.
 */
data class PlayerState(
    val subTitle: String = "",
    val title: String = "",
    val image: String? = null,
    val playerControl: ControlsDto.ActionButton? = null,
    val playerState: PlaybackStateCompat? = null,
    val playerProgress: Float = 0f,
    val startLabel: String = "",
    val endLabel: String = "",
    val isLiveContent: Boolean = false,
    val showBackwardButton: Boolean = false,
    val showForwardButton: Boolean = false,
    val showPlayerProgress: Boolean = false,
    val metadata: MediaMetadataCompat? = null
)
