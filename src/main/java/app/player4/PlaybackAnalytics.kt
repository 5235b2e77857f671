package app.player4

import android.os.Bundle
import com.talviren.player.playback.device.PlayerException
import playback.session.PlaybackErrorType

/**
 * What a player reports to the one that drives it (the PlayerManager).
 */
interface PlaybackAnalytics {
    fun onPlaybackStatus(state: Int, error: PlayerException?, extras: Bundle?)
    fun onPlaybackEnded()
    fun onPlayerError(errorType: PlaybackErrorType, exception: PlayerException?)
    fun onPlayWhenReady(playWhenReady: Boolean)
    fun onAudioFocusGained()
    fun onAudioFocusLost()
    fun onSourceUrlChanged(sourceUrl: String?)
}
