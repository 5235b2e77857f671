/*
 * Passes a position to setTimeshiftLivePauseTimeMillis on the queue item's description extras,
 * which are skipped when null, and always on the given bundle.
 */
package playback.session

import android.os.Bundle
import queue.QueueItemData

class MetadataExtrasWriter internal constructor(
    private val queueItem: QueueItemData,
    private val extras: Bundle
) : (Long) -> Unit {
    override operator fun invoke(position: Long) {
        queueItem.description.extras?.setTimeshiftLivePauseTimeMillis(position)
        extras.setTimeshiftLivePauseTimeMillis(position)
    }
}
