/*
 * Passes a single call through to the audio manager's stopOrPause method.
 */
package app.player.control

import app.radio.PlayerAudioManager

class PlayerRewindAction(private val playerAudioManager: PlayerAudioManager) {
    fun stopOrPause() {
        playerAudioManager.stopOrPause()
    }
}
