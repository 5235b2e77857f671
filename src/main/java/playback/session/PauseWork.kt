/*
 * Pauses playback by running the player manager's audio-focus-lost handler.
 */
package playback.session

internal class PauseWork(
    private val playerManager: PlayerManager,
) {
    suspend operator fun invoke() {
        playerManager.onAudioFocusLost()
    }
}
