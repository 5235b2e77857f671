/*
 * Builds a Queue from browsed media items: a title, the items wrapped as numbered queue entries,
 * and a flag from isQueueFromBrowser. That flag is always false here, but the class is open, so
 * subclasses may override it.
 */
package app.mediaqueue

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import app.media.queue.QueueFactory
import fr.telrobex.apps.info.R.string as StringIds
import queue.QueueItemData
import queue.Queue

open class MediaQueueProvider(
    private val resources: Resources,
    private val title: CharSequence? = null
) : QueueFactory {

    override fun buildQueue(
        parentMediaBrowserId: String,
        items: List<MediaBrowserCompat.MediaItem>
    ): Queue =
        Queue(
            getQueueTitle(items.size),
            items.toQueueItems(),
            isQueueFromBrowser(parentMediaBrowserId)
        )

    /**
     * A fixed title is used when one was given; otherwise the default title resource is formatted
     * with the item count, for example "5" for five items.
     */
    private fun getQueueTitle(count: Int): CharSequence =
        title ?: resources.getString(StringIds.queue_default_title, count.toString())

    @Suppress("UNUSED_PARAMETER")
    open fun isQueueFromBrowser(parentMediaBrowserId: String): Boolean = false

    /**
     * Queue ids start at 1, so the third item gets id 3.
     */
    private fun Iterable<MediaBrowserCompat.MediaItem>.toQueueItems(): List<QueueItemData> =
        this.mapIndexed { index, item ->
            QueueItemData(
                MediaSessionCompat.QueueItem(
                    item.description,
                    (index + 1).toLong()
                )
            )
        }

}
