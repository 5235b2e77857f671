package app.player.control

import state.PlaybackStateWrapper
import app.radio.PlayerAudioManager
import s70.k0_2

/**
 * Returns the manager's UI state flow as is, with no mapping.
 */
class PlayerStateFlowProxy(private val playerAudioManager: PlayerAudioManager) {
    fun observePlayerState(): k0_2<PlaybackStateWrapper> = playerAudioManager.getUiStateFlow()
}
