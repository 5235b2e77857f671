/*
 * Records resume positions for on-demand queue items and returns them later. saveQueueItemPosition
 * drops live and non-on-demand items, adjusts timeshift positions, and forwards to
 * saveKnownPosition. saveKnownPosition stores a position, or 0 near the start or end, only when
 * resume is enabled. getStartTimeInMillis reads the stored value by media id and falls back to the
 * queue item's own positive position or 0.
 */
package ixsaRex

import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.util5.timeshiftDeltaTime
import config.PlayerConfiguration
import playback.session.MediaItemChecks
import queue.QueueItemData

/**
 * Keeps resume positions for on-demand items in memory, keyed by queue item media id. Every read and
 * write locks on the map itself.
 */
class IxsaRexTracker constructor(
    val configuration: PlayerConfiguration,
    val logger: RfPlayerLogger
) {
    /**
     * A missing key means nothing was saved. A value of 0L means a save happened but fell outside
     * the margins.
     */
    private val aodKnownPositions = HashMap<String, Long>()

    fun clearKnownPositions() = synchronized(aodKnownPositions) {
        logger.debug(TAG, "clearAodKnownPositions")
        // Clear all known aod positions
        aodKnownPositions.clear()
    }

    /**
     * With resume enabled and no stored entry, a queue position of 5000 returns 5000 and -1
     * returns 0. A stored 0L is returned as is, because the elvis operator falls back only on a
     * missing key.
     */
    fun getStartTimeInMillis(queueItem: QueueItemData): Long = synchronized(aodKnownPositions) {
        logger.debug(TAG, "getAodStartTimeInMillis: ${queueItem.mediaId}")
        return if (configuration.isAodResumePositionEnabled) {
            aodKnownPositions[queueItem.mediaId] ?: if (queueItem.position > 0L) queueItem.position else 0L
        } else {
            if (queueItem.position > 0L) queueItem.position else 0L
        }
    }

    fun saveKnownPosition(mediaBrowserId: String, position: Long, duration: Long) = synchronized(aodKnownPositions) {
        logger.debug(TAG, "saveAodKnownPositionInMillis: $position/$duration ms - mediaBrowserId: $mediaBrowserId")
        if (configuration.isAodResumePositionEnabled) {
            // Example with a 10000 ms minimum and a 15000 ms end margin on a 600000 ms item: 8000
            // stores 0, 590000 stores 0 (only 10000 ms left), and 300000 is stored unchanged.
            if (position < configuration.aodResumeMinPositionMs || duration - position < configuration.aodResumeEndMarginMs) {
                logger.debug(TAG, "saveAodKnownPositionInMillis finally saved at 0L because position is out of margins.")
                aodKnownPositions[mediaBrowserId] = 0L
            } else {
                aodKnownPositions[mediaBrowserId] = position
            }
        } else {
            logger.debug(TAG, "saveAodKnownPositionInMillis cancel because aodResumePositionConfig is not enable.")
        }
    }

    /**
     * Calls with isLive true or a media type that is not on-demand never reach the store.
     */
    fun saveQueueItemPosition(queueItem: QueueItemData, isLive: Boolean, position: Long, duration: Long) {
        if (!isLive && MediaItemChecks.isOnDemand(queueItem.mediaType)) {
            var savePosition = position
            var saveDuration = duration
            if (MediaItemChecks.isTimeshift(queueItem.mediaType)) {
                // For timeshift items, a position of 20000 with a delta of 60000 is saved as
                // 80000. Negative deltas and durations are clamped to 0, and the duration comes
                // from the queue item.
                savePosition += maxOf(0L, queueItem.description.timeshiftDeltaTime)
                saveDuration = maxOf(0L, queueItem.duration)
            }
            // The media id is the key, so this matches the lookup in getStartTimeInMillis.
            saveKnownPosition(queueItem.mediaId, savePosition, saveDuration)
        }
    }

    companion object {
        private val TAG = TagHelper.tagFor(IxsaRexTracker::class.java)
    }
}
