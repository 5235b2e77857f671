/*
 * Returns the audio manager's uiStateFlow as a read-only StateFlow of PlaybackStateWrapper, for
 * observing playback state.
 */
package app.player.control

import app.player.state.PlaybackStateWrapper
import app.radio.PlayerAudioManager
import kotlinx.coroutines.flow.StateFlow

class PlayerStateFlowProxy(private val playerAudioManager: PlayerAudioManager) {
    fun observePlayerState(): StateFlow<PlaybackStateWrapper> = playerAudioManager.uiStateFlow
}
