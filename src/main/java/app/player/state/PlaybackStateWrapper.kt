package app.player.state

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * The audio player's last playback state and metadata as the media controller reported them;
 * isActive is true once they come from the controller's callback.
 */
data class PlaybackStateWrapper(
    val playbackState: PlaybackStateCompat? = null,
    val metadata: MediaMetadataCompat? = null,
    val isActive: Boolean = false,
)
