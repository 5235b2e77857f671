/*
 * Shows bookmarks in a RecyclerView, diffed by BookmarkDiffCallback, with one BookmarkViewHolder
 * per row. Tapping a row marks the bookmark read, rebinds that row, and passes a content item
 * mapped from the bookmark to the item listener. Taps on the bookmark button go to
 * BookmarkClickHandler instead.
 */
package bookmarks

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bookmark.Bookmark2
import app.ui.clicks.ContentClickListener
import fr.telrobex.apps.info.presentation.navigation.ContentMapper
import brivolix.ContentMapper as ContentItemMapper

class BookmarkAdapter(
    private val clickItemListener: ContentClickListener,
    private val clickBookMarkListener: BookmarkClickHandler
) : ListAdapter<Bookmark2, RecyclerView.ViewHolder>(BookmarkDiffCallback()) {

    // Marks the item as read and refreshes it at its position
    fun markItemChanged(position: Int, article: Bookmark2) {
        article.isRead = true
        // Rebinding the row makes BookmarkViewHolder.bind pick the read title colour now that
        // isRead is true.
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookmarkViewHolder -> {
                val bookmarkContent = getItem(position)

                holder.bind(position, bookmarkContent, clickItemListener, clickBookMarkListener)
                holder.itemView.setOnClickListener {
                    // The position is read when the tap happens, not when the row was bound,
                    // because the row may have moved since; NO_POSITION means the row is leaving
                    // the list, so the tap is dropped.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    markItemChanged(currentPosition, bookmarkContent)
                    // The bookmark goes through ContentMapper.fromBookmark and then through the
                    // aliased ContentItemMapper before the listener receives it.
                    with(ContentItemMapper.toContentItem(ContentMapper.fromBookmark(bookmarkContent))) {
                        clickItemListener.onClick(currentPosition, this)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BookmarkViewHolder.create(parent)

}
