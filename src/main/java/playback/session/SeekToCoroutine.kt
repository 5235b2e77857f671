/*
 * Suspendable callable that seeks the manager's playback to the captured position.
 */
package playback.session

class SeekToCoroutine internal constructor(
    private val manager: PlayerManager,
    private val position: Long
) {
    suspend operator fun invoke() {
        manager.seekToPlayback(position)
    }
}
