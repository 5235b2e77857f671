package app.player.control

import app.radio.PlayerAudioManager
import s70.k0_2

/**
 * Returns the manager's flow as is, with no mapping or buffering.
 */
class AudioStateFlowProxy(private val playerAudioManager: PlayerAudioManager) {
    fun observeAudioState(): k0_2<Pair<String, Float>> = playerAudioManager.getProgressFlow()
}
