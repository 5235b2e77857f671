/*
 * Shows one slideshow image in a row. The factory inflates the item layout, and bind loads the
 * image and wires the thumbnail and fullscreen buttons to the given listeners.
 */
package app.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.loadImage
import app.ui.binding.SlideshowItemBinding
import fr.telrobex.apps.info.R
import fullscreen.FullscreenListener
import slideshow.SlideshowUiModel.Image as SlideshowImage

class MediaViewHolder(private val binding: SlideshowItemBinding) : ViewHolder(binding.root) {

    fun bind(
        item: SlideshowImage,
        fullScreenListener: FullscreenListener,
        thumbnailClickListener: ClickHandler,
    ) {
        binding.thumbnail.loadImage(
            binding.root.context,
            item.url,
            R.drawable.img_placeholder_large,
        )
        // Listeners are replaced on each bind, so a recycled holder calls only the listeners from
        // its latest bind.
        binding.thumbnail.setOnClickListener { thumbnailClickListener.onClick() }
        binding.fullscreenButton.setOnClickListener {
            fullScreenListener.onFullscreenToggled(true)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the view itself.
            val binding = SlideshowItemBinding.inflate(layoutInflater, parent, false)

            return MediaViewHolder(binding)
        }
    }
}
