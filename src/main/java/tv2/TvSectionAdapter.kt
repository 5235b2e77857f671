/*
 * Shows each TV section as one carousel block. The list starts from TvSectionStore's sections and
 * is diffed by TvItemDiffCallback. Every block gets its section's contents and title, plus the
 * same three listeners for item clicks, bookmarks and show-all.
 */
package tv2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import bookmark.BookmarkListener as BookmarkClickListener
import app.ui.clicks.ContentClickListener
import fr.telrobex.apps.info.R

class TvSectionAdapter(
    private val itemClickListener: ContentClickListener,
    private val bookmarkNestedCarouselClickListener: BookmarkClickListener,
    private val clickShowAllListener: MessageCallback,
) : ListAdapter<TvUiModel, TvSectionViewHolder>(TvItemDiffCallback()) {

    init {
        submitList(TvSectionStore.sections)
    }

    /**
     * Every row uses one view type, the carousel block layout's id, so viewType is ignored when
     * creating holders.
     */
    override fun getItemViewType(position: Int): Int = R.layout.layout_block_carousel

    override fun onBindViewHolder(holder: TvSectionViewHolder, position: Int) {
        holder.bind(getItem(position).contents, getItem(position).title, itemClickListener, bookmarkNestedCarouselClickListener, clickShowAllListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): TvSectionViewHolder {
        return TvSectionViewHolder.create(parent)
    }
}
