package app.player.control

import app.data.repository.FirebaseRemoteConfigRepository
import app.radio.PlayerAudioManager
import fr.telrobex.info.radioplayer.model.InfoMedia

/**
 * Plays an audio media, using the V2 path when the remote config enables it
 */
class PlayAudioMediaUseCase(
    private val playerAudioManager: PlayerAudioManager,
    private val remoteConfigRepository: FirebaseRemoteConfigRepository
) {
    /**
     * Suspends while the flag is read; needPlay reaches either path unchanged.
     */
    suspend fun execute(media: InfoMedia, needPlay: Boolean) {
        if (remoteConfigRepository.isRadioV2Enabled()) {
            playerAudioManager.playMediaV2(media, needPlay)
        } else {
            playerAudioManager.playMedia(media, needPlay)
        }
    }
}
