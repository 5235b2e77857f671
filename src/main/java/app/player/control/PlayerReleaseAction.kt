/*
 * Delegates one call, initialize, to the audio manager it receives at construction.
 */
package app.player.control

import app.radio.PlayerAudioManager

class PlayerReleaseAction(private val playerAudioManager: PlayerAudioManager) {
    fun initialize() {
        playerAudioManager.initialize()
    }
}
