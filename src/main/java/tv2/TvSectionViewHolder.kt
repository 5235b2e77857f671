/*
 * Binds one TV section to a carousel block with a title, a show-all button and up to six nested
 * items. Each bind builds a new CarouselAdapter. Item clicks first mark the content read and then
 * reach the shared listener, while bookmark taps go through the bookmark listener. Both paths
 * refresh the carousel from its current items.
 */
package tv2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bookmark.BookmarkListener as BookmarkClickListener
import app.bookmarks.ItemClickDispatcher
import carousel.CarouselAdapter
import carousel.CarouselUiModel.ContentItem
import carousel.CarouselUiModelMapper
import app.ui.clicks.ContentClickListener
import app.content.ContentEntity
import app.ui.binding.CarouselBlockBinding

class TvSectionViewHolder(private val binding: CarouselBlockBinding) : RecyclerView.ViewHolder(binding.root) {

    private var sectionAdapter: CarouselAdapter? = null

    fun bind(contents: List<ContentEntity>, title: String, itemClickListener: ContentClickListener, bookmarkNestedCarouselClickListener: BookmarkClickListener, clickShowAllListener: MessageCallback) {
        // A fresh adapter per bind, so a recycled holder never shows the previous section's items,
        // even when this section is empty.
        sectionAdapter = CarouselAdapter(ContentClickListener { position, content ->
            markBookmarked(content)
            itemClickListener.onClick(position = position, content = content)
        }, ItemClickDispatcher { position, content ->
            onNestedBookmark(content, bookmarkNestedCarouselClickListener)
        })

        binding.displayAll.setOnClickListener {
            // Passes the section title so the receiver can tell which block was tapped.
            clickShowAllListener.onMessage(title)
        }
        // Show-all appears only when the section has contents.
        binding.displayAll.visibility = if (contents.isNotEmpty()) View.VISIBLE else View.GONE
        binding.blockTitle.text = title

        binding.carouselRecyclerView.apply {
            adapter = sectionAdapter
        }

        if (contents.isNotEmpty()) {
            // The carousel shows at most six items
            CarouselUiModelMapper.toUiModels(contents).take(6).run {
                sectionAdapter?.submitList(this)
            }
        }
    }

    // Marks the content as read and refreshes the carousel when the content is one of its items
    private fun markBookmarked(content: ContentEntity) {
        if (content.isRead()) return
        // Keeps only ContentItem entries, so any other item kinds are dropped from the resubmitted
        // list.
        val contentVideo: List<ContentItem>? = sectionAdapter?.currentList?.filterIsInstance<ContentItem>()
        if (contentVideo?.firstOrNull { it.content.id == content.id } != null) {
            content.setRead(true)
            sectionAdapter?.submitList(contentVideo)
            // The items share the mutated entities, so a diff may see no change; this call forces
            // every row to rebind.
            sectionAdapter?.notifyDataSetChanged()
        }
    }

    private fun requestBookmark(
        bookmarkClickListener: BookmarkClickListener,
        content: ContentEntity,
        contentVideo: List<ContentItem>,
    ) {
        // Once the listener reports the resulting state, the entity takes it and the carousel is
        // redrawn the same way as for read marks.
        bookmarkClickListener.onBookmarkClick(content) { isBookmarked ->
            content.isBookmarked = isBookmarked
            sectionAdapter?.submitList(contentVideo)
            sectionAdapter?.notifyDataSetChanged()
        }
    }

    private fun onNestedBookmark(content: ContentEntity, bookmarkClickListener: BookmarkClickListener) {
        // Asks for a bookmark only when the tapped content is among this carousel's items;
        // otherwise nothing happens.
        sectionAdapter?.currentList?.filterIsInstance<ContentItem>()?.let { contentVideo ->
            contentVideo.firstOrNull { it.content.id == content.id }?.let {
                requestBookmark(bookmarkClickListener, content, contentVideo)
            }
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup): TvSectionViewHolder {
            val binding = CarouselBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TvSectionViewHolder(binding)
        }
    }
}
