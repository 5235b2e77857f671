/*
 * Returns the audio manager's metadataState as a MutableStateFlow, so holders can read and also
 * set NordeNorDto values.
 */
package app.player.control

import app.player.model.NordeNorDto
import app.radio.PlayerAudioManager
import kotlinx.coroutines.flow.MutableStateFlow

class PlayerEventFlowProxy(private val audioPlayerAudioManager: PlayerAudioManager) {
    fun observeMetadata(): MutableStateFlow<NordeNorDto> = audioPlayerAudioManager.metadataState
}
