package playback.session

import queue.QueueItemData

class PrepareFromSearchSeekCoroutine internal constructor(
    private val manager: PlayerManager
) {
    suspend operator fun invoke(figma: QueueItemData) {
        manager.returnToLive(figma)
        // Seeks only for a seekable track with a positive position; zero or negative skips the
        // seek.
        if (isSeekable(figma.trackNumber) && figma.position > 0L) {
            manager.logger.debug(PlayerManager.TAG, "onPrepareFromSearch - handleSeekToRequest(${figma.position})")
            manager.seekToPlayback(figma.position)
        }
    }
}
