/*
 * Prepares playback from a media browser id. It stops current playback, rebuilds the queue from
 * that id, and then runs PrepareFromMediaIdWork on the current queue item, or reports
 * MEDIA_NOT_FOUND_ERROR when there is none.
 */
package playback.session

import android.os.Bundle

class PrepareFromMediaIdCoroutine internal constructor(
    private val manager: PlayerManager,
    private val mediaBrowserId: String,
    private val extras: Bundle?
) {
    suspend operator fun invoke() {
        // Playback is stopped before the queue is replaced, so the old item is not left playing
        // against the new queue.
        manager.stopPlayback(false)
        manager.setQueueFromMediaBrowserId(mediaBrowserId)
        manager.doIfCurrentQueueItemNotNull(
            PlaybackErrorType.MEDIA_NOT_FOUND_ERROR,
            "Could not found and prepare media with mediaBrowserId: $mediaBrowserId",
            PrepareFromMediaIdWork(mediaBrowserId, manager, extras)::invoke
        )
    }
}
