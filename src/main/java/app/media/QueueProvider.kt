package app.media

import android.support.v4.media.MediaBrowserCompat
import queue.Queue

/**
 * Builds the play queue of the items browsed under a parent id.
 */
interface QueueProvider {
    fun buildQueue(parentMediaBrowserId: String, items: List<MediaBrowserCompat.MediaItem>): Queue
}
