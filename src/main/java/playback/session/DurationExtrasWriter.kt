/*
 * Stores a duration through setTimeshiftLiveLastDelta, as a (Long) -> Unit callback, in both the
 * queue item's description extras and a separate bundle.
 */
package playback.session

import android.os.Bundle
import queue.QueueItemData

class DurationExtrasWriter internal constructor(
    private val queueItem: QueueItemData,
    private val extras: Bundle
) : (Long) -> Unit {
    override operator fun invoke(duration: Long) {
        // The safe call skips the queue item's extras when they are null, but the separate bundle
        // is always written.
        queueItem.description.extras?.setTimeshiftLiveLastDelta(duration)
        extras.setTimeshiftLiveLastDelta(duration)
    }
}
