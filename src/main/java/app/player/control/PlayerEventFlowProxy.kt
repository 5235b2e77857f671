package app.player.control

import app.player.model.NordeNorDto
import app.radio.PlayerAudioManager
import s70.w_2

/**
 * Returns the manager's metadata flow as is, with no added transformation.
 */
class PlayerEventFlowProxy(private val audioPlayerAudioManager: PlayerAudioManager) {
    fun observeEvents(): w_2<NordeNorDto> = audioPlayerAudioManager.getMetadataState()
}
