/*
 * Builds a playback queue by asking each QueueFactory in list order and returning the first
 * non-null queue. If every factory returns null, it falls back to an empty queue.
 */
package app.media.queue

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import app.media.QueueProvider
import app.mediaqueue.MediaQueueProvider
import fr.telrobex.apps.info.R.string as StringIds
import queue.Queue

internal class CompositeQueueProvider(
  private val resources: Resources
) : QueueProvider {

  private val providers: List<QueueFactory>

  init {
    providers = listOf(MediaQueueProvider(resources))
  }

  override fun buildQueue(
    parentMediaBrowserId: String,
    items: List<MediaBrowserCompat.MediaItem>
  ): Queue {
    providers.forEach {
      it.buildQueue(parentMediaBrowserId, items)?.let { queueSection ->
        return queueSection
      }
    }
    // The fallback queue has a localized empty title and no items, and does not handle commands.
    return Queue(
      title = resources.getString(StringIds.queue_empty_title),
      items = emptyList(),
      handlesCommands = false
    )
  }
}
