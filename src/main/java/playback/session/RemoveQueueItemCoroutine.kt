/*
 * Suspendable callable that passes the held MediaDescriptionCompat to
 * mediaProvider.prepareFromDescription when invoked.
 */
package playback.session

import android.support.v4.media.MediaDescriptionCompat

class RemoveQueueItemCoroutine internal constructor(
    private val manager: PlayerManager,
    private val description: MediaDescriptionCompat
) {
    suspend operator fun invoke() {
        manager.mediaProvider.prepareFromDescription(description)
    }
}
