package playback.session

import android.os.Bundle
import queue.QueueItemData

class MetadataExtrasWriter internal constructor(
    private val figma: QueueItemData,
    private val extras: Bundle
) : (Long) -> Unit {
    override operator fun invoke(position: Long) {
        // Writes the pause time to both bundles, skipping null item extras.
        figma.description.extras?.setTimeshiftLivePauseTimeMillis(position)
        extras.setTimeshiftLivePauseTimeMillis(position)
    }
}
