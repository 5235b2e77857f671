/*
 * Inflates and fills one bookmark row. The thumbnail has a placeholder, the title is coloured by
 * read state, the bookmark button shows its on icon, and an overlay icon is chosen by content
 * type. The adapter calls create once per view holder and bind on every rebind, so bind sets each
 * view again every time.
 */
package bookmarks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bookmark.Bookmark2
import app.ui.clicks.ContentClickListener
import app.ui.binding.BulkContentItemBinding
import app.resources.loadImage
import app.resources.resolveThemeInt
import fr.telrobex.apps.info.R
import fr.telrobex.info.domain.model.content.ContentType

class BookmarkViewHolder(private val binding: BulkContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = BulkContentItemBinding.inflate(layoutInflater, parent, false)
            return BookmarkViewHolder(binding)
        }
    }

    fun bind(
        position: Int,
        bookmarkContent: Bookmark2,
        clickItemListener: ContentClickListener,
        bookmarkClickListener: BookmarkClickHandler
    ) {
        val context = itemView.context

        binding.thumbnail.loadImage(context, bookmarkContent.thumbnailPath, R.drawable.img_placeholder_large)
        binding.title.text = bookmarkContent.title

        // Both branches set a colour because a recycled row would otherwise keep the colour of the
        // item it showed before.
        if (bookmarkContent.isRead) {
            binding.title.setTextColor(context.resolveThemeInt(R.attr.ftvi_captionColor))
        } else {
            binding.title.setTextColor(context.resolveThemeInt(R.attr.ftvi_highlightTextColor))
        }

        // The button is set to its on state whatever the bookmark holds.
        binding.bookmark.bookmarkBtn.setImageResource(R.drawable.ic_bookmark_status_on)

        // For example, a VIDEO_TV item gets the player icon, while a type matching none of these
        // cases gets no overlay.
        val drawableId = when (ContentType.fromType(bookmarkContent.contentType)) {
            ContentType.VIDEO, ContentType.VIDEO_TV -> fr.telrobex.apps.info.R.drawable.ic_player
            ContentType.SLIDESHOW -> fr.telrobex.apps.info.R.drawable.ic_slideshow
            ContentType.AUDIO -> fr.telrobex.apps.info.R.drawable.ic_audio
            ContentType.POLL -> fr.telrobex.apps.info.R.drawable.ic_endpoll
            else -> null
        }

        // Clearing the drawable when no icon applies stops a recycled row from showing the
        // previous item's overlay.
        drawableId?.let { binding.overlayType.setImageResource(it) } ?: run { binding.overlayType.setImageDrawable(null) }
        // Only the bookmark button reaches the bookmark handler; taps on the rest of the row are
        // set up by the adapter.
        binding.bookmark.root.setOnClickListener {
            bookmarkClickListener.onClick(bookmarkContent)
        }
    }

}
