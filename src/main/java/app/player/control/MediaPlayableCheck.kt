/*
 * Asks the audio manager's isValidMedia whether the given InfoMedia passes, and returns that
 * result directly.
 */
package app.player.control

import app.radio.PlayerAudioManager
import fr.telrobex.info.radioplayer.model.InfoMedia

class MediaPlayableCheck(private val playerAudioManager: PlayerAudioManager) {
    fun isMediaPlayable(media: InfoMedia): Boolean = playerAudioManager.isValidMedia(media)
}
