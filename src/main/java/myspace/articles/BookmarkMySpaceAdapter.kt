/*
 * Drives a bookmark list through ListAdapter. It shows six placeholder rows until a real list is
 * submitted, and calling submitItems again puts the placeholders back. View types are layout ids:
 * bookmark rows use BookmarkMySpaceViewHolder, and placeholder rows use ContentViewHolder and are
 * left unbound. Clicking a bookmark marks it read, redraws that row and forwards the mapped
 * content with the row's current position.
 */
package myspace.articles

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ContentClickListener
import bookmarks.BookmarkClickHandler
import brivolix.ContentMapper
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentMapper as BookmarkContentMapper
import ui.content.list.ContentViewHolder

internal class BookmarkMySpaceAdapter(
    private val clickItemListener: ContentClickListener,
    private val clickBookMarkListener: BookmarkClickHandler
) : ListAdapter<BookmarkMySpaceUiModel, RecyclerView.ViewHolder>(BookmarkMySpaceDiffCallback()) {

    // Placeholders shown until the bookmarks are submitted
    private val items = listOf<BookmarkMySpaceUiModel>(
        BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem,
        BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem,
        BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem,
        BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem,
        BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem,
        BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem
    )

    /**
     * Runs after items is initialised, because property initialisers and init blocks run in
     * declaration order; placed above items, it would submit null.
     */
    init {
        submitItems()
    }

    /**
     * Layout ids double as view type ids, so onCreateViewHolder switches on the same values.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is BookmarkMySpaceUiModel.BookmarkMySpaceItem -> R.layout.item_article_my_space
            is BookmarkMySpaceUiModel.BookmarkMySpacePlaceholderItem -> R.layout.layout_placeholder_article_my_space
            else -> throw IllegalArgumentException("Unknown viewType")
        }

    fun submitItems() {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.item_article_my_space -> {
                BookmarkMySpaceViewHolder.create(parent)
            }
            R.layout.layout_placeholder_article_my_space -> {
                ContentViewHolder.createViewHolder(parent, viewType)
            }
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookmarkMySpaceViewHolder -> {
                // The cast holds because this holder type is only created for the bookmark view
                // type of this position.
                val item = getItem(position) as BookmarkMySpaceUiModel.BookmarkMySpaceItem

                // Set on every bind, replacing the listener from the row's previous item.
                holder.itemView.setOnClickListener {
                    // Reads the live position at click time, because the position bound earlier
                    // can be stale after list changes.
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Marks the bookmark read in place, then notifyItemChanged rebinds the row so
                    // the read state is drawn.
                    item.bookmark.isRead = true

                    notifyItemChanged(clickedPosition)

                    // Two mappings are needed: the bookmark becomes navigation content, then a
                    // content item for the listener.
                    val content = BookmarkContentMapper.fromBookmark(item.bookmark)
                    val contentItem = ContentMapper.toContentItem(content)

                    clickItemListener.onClick(
                        position = clickedPosition,
                        content = contentItem
                    )
                }

                holder.bind(item.bookmark, clickBookMarkListener)
            }
            is ContentViewHolder -> {
                // Placeholders need no binding
            }
        }
    }
}
