/*
 * Holds one inflated carousel card and binds a content entity to it by handing the card's views,
 * the rank and both listeners to the shared bind of BaseContentViewHolder. Holders come from the
 * Factory companion, which inflates the binding from the parent's context.
 */
package carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bookmarks.ItemClickDispatcher
import app.ui.clicks.ContentClickListener
import app.content.ContentEntity
import ui.content.list.BaseContentViewHolder
import app.ui.binding.CarouselItemBinding

class CarouselViewHolder(val binding: CarouselItemBinding) : BaseContentViewHolder(binding.root) {

    companion object Factory {
        /**
         * Inflates with attachToParent false because RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup): CarouselViewHolder {
            return CarouselViewHolder(
                CarouselItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun bind(
        rank: Int,
        content: ContentEntity,
        itemClickListener: ContentClickListener,
        bookmarkContentListener: ItemClickDispatcher
    ) {
        // The rank is the adapter position, passed on unchanged.
        super.bind(
            rank,
            binding.card,
            binding.publishDate,
            binding.thumbnail,
            binding.bookmark.root,
            binding.bookmark.bookmarkBtn,
            binding.overlayType,
            binding.iconType,
            binding.type,
            binding.title,
            content,
            itemClickListener,
            bookmarkContentListener
        )
    }

}
