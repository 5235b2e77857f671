/*
 * Prepares playback from a search query. It stops the manager and the player, clears the current
 * playback cache, replaces the queue with the provider's search results, and then hands the
 * current item to PrepareFromSearchSeekCoroutine, or reports MEDIA_NOT_FOUND_ERROR.
 */
package playback.session

import android.os.Bundle

class PrepareFromSearchCoroutine internal constructor(
    private val manager: PlayerManager,
    private val searchQuery: String,
    private val extras: Bundle?
) {
    suspend operator fun invoke() {
        manager.stopPlayback(false)
        manager.player.stop(true, false)
        // The cache is cleared before setQueue, so entries from the previous queue are not carried
        // into the search results.
        manager.playbackCache.current().clear()
        manager.playbackQueue.setQueue(manager.mediaProvider.getPlayingQueueFromSearch(searchQuery, extras))
        manager.doIfCurrentQueueItemNotNull(
            PlaybackErrorType.MEDIA_NOT_FOUND_ERROR,
            "Could not found and prepare media for search query=$searchQuery extras=$extras",
            PrepareFromSearchSeekCoroutine(manager)::invoke
        )
    }
}
