/*
 * Triggers the audio manager's fetchLiveMetadata through one forwarding method that holds no
 * state.
 */
package app.player.control

import app.radio.PlayerAudioManager

class PlayerPrepareAction(private val audioPlayerAudioManager: PlayerAudioManager) {
    fun fetchLiveMetadata() {
        audioPlayerAudioManager.fetchLiveMetadata()
    }
}
