/*
 * Forwards to the audio manager's isNetworkAllowed and returns its answer unchanged.
 */
package app.player.control

import app.radio.PlayerAudioManager

class IsPlayingCheck(private val playerAudioManager: PlayerAudioManager) {
    fun isNetworkAllowed(): Boolean = playerAudioManager.isNetworkAllowed()
}
