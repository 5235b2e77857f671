/*
 * Exposes the audio manager's progressFlow, a string paired with a float, as a read-only
 * StateFlow.
 */
package app.player.control

import app.radio.PlayerAudioManager
import kotlinx.coroutines.flow.StateFlow

class AudioStateFlowProxy(private val playerAudioManager: PlayerAudioManager) {
    fun observeProgress(): StateFlow<Pair<String, Float>> = playerAudioManager.progressFlow
}
