/*
 * Suspends for delayMillis and then calls manager.onCompletion; if the coroutine is cancelled
 * during the wait, delay throws and the call is skipped.
 */
package playback.session

import kotlinx.coroutines.delay

class UpdatePlaybackStateCoroutine internal constructor(
    private val delayMillis: Long,
    private val manager: PlayerManager
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        manager.onCompletion()
    }
}
