/*
 * Writes a position through setTimeshiftDelta into the bundle and the queue item's extras, then
 * may clear the description's timeshiftDeltaTime, depending on the captured type.
 */
package playback.session

import android.os.Bundle
import app.util5.timeshiftDeltaTime
import queue.QueueItemData

class PositionExtrasWriter internal constructor(
    private val extras: Bundle,
    private val queueItem: QueueItemData,
    private val type: Int
) : (Long) -> Unit {
    override operator fun invoke(position: Long) {
        extras.setTimeshiftDelta(position)
        queueItem.description.extras?.setTimeshiftDelta(position)
        // When any of the stopped, error, none or connecting checks on type passes,
        // timeshiftDeltaTime is forced to 0, even though both extras keep the new position.
        if (isStopped(type) || isError(type) || isNone(type) || isConnecting(type)) {
            queueItem.description.timeshiftDeltaTime = 0L
        }
    }
}
