/*
 * Sends the given SeekEvent straight to the audio manager's seek and adds no checks.
 */
package app.player.control

import app.player.model.SeekEvent
import app.radio.PlayerAudioManager

class SeekAudioAction(private val playerAudioManager: PlayerAudioManager) {
    fun seek(seekType: SeekEvent) {
        playerAudioManager.seek(seekType)
    }
}
