/*
 * Inflates one mosaic cell and binds it by loading the image URL into the thumbnail with a large
 * placeholder. A tap on the thumbnail reports the cell's position to the listener.
 */
package mosaic.slideshow

import mosaic.MosaicSlideshowListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.loadImage
import app.ui.binding.SlideshowMosaicItemBinding
import fr.telrobex.apps.info.R
import slideshow.SlideshowUiModel

internal class MosaicViewHolder constructor(
    private val binding: SlideshowMosaicItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = SlideshowMosaicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MosaicViewHolder(binding)
        }
    }

    fun bind(
        item: SlideshowUiModel.Image,
        mosaicListener: MosaicSlideshowListener,
        position: Int
    ) {
        binding.thumbnail.loadImage(binding.root.context, item.url, R.drawable.img_placeholder_large)
        // The position is captured at bind time, so the adapter's index is reported as the
        // selected page index.
        binding.thumbnail.setOnClickListener { mosaicListener.onPageIndexSelected(position) }
    }
}
