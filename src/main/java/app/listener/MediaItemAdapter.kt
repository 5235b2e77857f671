/*
 * Feeds a list of slideshow images to a RecyclerView. It creates a MediaViewHolder for each row
 * and binds every image with the shared fullscreen and thumbnail listeners.
 */
package app.listener

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import fullscreen.FullscreenListener
import slideshow.SlideshowUiModel.Image as SlideshowImage

class MediaItemAdapter(
    private val items: List<SlideshowImage>,
    private val fullscreenListener: FullscreenListener,
    private val thumbnailClickListener: ClickHandler,
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders of another type and positions past the end of the list are left unbound rather
        // than throwing.
        if (holder is MediaViewHolder) {
            items.getOrNull(position)?.let {
                holder.bind(it, fullscreenListener, thumbnailClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return MediaViewHolder.create(parent)
    }
}
