/*
 * Binds a search result row for an article. The holder passes its inflated views, the content and
 * both click listeners to the base holder's bind. It then overwrites the publish date text when
 * the entity has an edition date. Instances come from the companion's create, which inflates the
 * row without attaching it to the parent.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ItemClickDispatcher
import app.content.ContentEntity
import app.ui.binding.SearchItemBinding
import app.ui.clicks.ContentClickListener
import datetime.DateFormats
import fr.telrobex.apps.info.R
import ui.content.list.BaseContentViewHolder

class ArticleViewHolder(private val binding: SearchItemBinding) : BaseContentViewHolder(binding.root) {

    fun bind(position: Int, content: ContentEntity, clickItemListener: ContentClickListener, bookmarkClickListener: ItemClickDispatcher) {
        super.bind(
            position,
            binding.container,
            binding.publishDate,
            binding.thumbnail,
            binding.bookmarkLayout,
            binding.bookmarkButton,
            binding.overlayType,
            null,
            null,
            binding.title,
            content,
            clickItemListener,
            bookmarkClickListener
        )

        // When editionDate is null the date view keeps the text left by the base bind call;
        // otherwise the date is formatted into the publish_date_at string resource with the item's
        // context.
        content.editionDate?.let {
            binding.publishDate.text = DateFormats.formatDateTimeResource(itemView.context, R.string.publish_date_at, it)
        }
    }

    companion object Companion {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SearchItemBinding.inflate(inflater, parent, false)
            return ArticleViewHolder(binding)
        }
    }
}
