package ads2

import android.net.Uri
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

/**
 * Connects an ExoPlayer Player to ad playback. loadMediaSource wraps the content source with the
 * ads of the given VAST uri; onStart runs when no ad answers in time.
 */
interface PlayerAdapter {
    fun setAdListener(listener: AdPlayer)

    suspend fun loadMediaSource(
        mediaSource: MediaSource,
        relativePathIndependentMediaId: Uri,
        onStart: suspend () -> Unit,
    ): MediaSource

    fun setPlayer(player: Player?)

    fun release()
}
