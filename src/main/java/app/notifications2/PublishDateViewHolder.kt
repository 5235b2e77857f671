/*
 * Binds a content entry as a notification row. The base content holder handles the thumbnail,
 * title, bookmark and click wiring. The publish date text is then replaced with the edition date,
 * formatted through a string resource.
 */
package app.notifications2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ItemClickDispatcher
import app.content.ContentEntity
import app.ui.binding.NotificationItemBinding
import app.ui.clicks.ContentClickListener
import datetime.DateFormats
import fr.telrobex.apps.info.R
import ui.content.list.BaseContentViewHolder

class PublishDateViewHolder(private val binding: NotificationItemBinding) : BaseContentViewHolder(binding.root) {

    fun bind(position: Int, content: ContentEntity, clickListener: ContentClickListener, bookmarkClickListener: ItemClickDispatcher) {
        // Passes null for two of the base bind's view arguments.
        super.bind(position, binding.itemView, binding.publishDate, binding.thumbnail, binding.bookmarkLayout, binding.bookmarkBtn,
                binding.overlayType, null, null, binding.title, content, clickListener, bookmarkClickListener)
        // This runs after the base bind, so the formatted edition date overwrites what was set in
        // publishDate. With no edition date, that text stays as the base bind left it.
        content.editionDate?.let { editionDate ->
            binding.publishDate.text = DateFormats.formatDateTimeResource(itemView.context, R.string.publish_date_at, editionDate)
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return PublishDateViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
