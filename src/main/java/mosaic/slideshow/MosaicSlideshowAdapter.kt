/*
 * Shows a fixed list of slideshow images as a grid, giving each MosaicViewHolder its image, the
 * shared listener and its position.
 */
package mosaic.slideshow

import mosaic.MosaicSlideshowListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import slideshow.SlideshowUiModel

internal class MosaicSlideshowAdapter(
    private val items: List<SlideshowUiModel.Image>,
    private val mosaicListener: MosaicSlideshowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MosaicViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MosaicViewHolder) {
            // getOrNull leaves the row unbound instead of throwing when the position is past the
            // list.
            items.getOrNull(position)?.let { image ->
                holder.bind(image, mosaicListener, position)
            }
        }
    }

    override fun getItemCount() = items.size
}
