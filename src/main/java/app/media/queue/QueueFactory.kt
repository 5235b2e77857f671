package app.media.queue

import android.support.v4.media.MediaBrowserCompat
import queue.Queue

/**
 * One way of building a queue; null when it does not apply to the parent id.
 */
interface QueueFactory {
    fun buildQueue(parentMediaBrowserId: String, items: List<MediaBrowserCompat.MediaItem>): Queue?
}
