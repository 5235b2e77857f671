/*
 * When invoked, stops playback through the manager by passing false to stopPlayback.
 */
package playback.session

class StopCoroutine internal constructor(
    private val manager: PlayerManager
) {
    suspend operator fun invoke() {
        manager.stopPlayback(false)
    }
}
