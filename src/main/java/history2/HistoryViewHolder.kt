/*
 * Binds one history entry to an article row: title, formatted date, thumbnail and bookmark icon. A
 * bookmark tap flips the icon at once. It then reports the entry with its flag toggled, plus the
 * row position, through the callback passed to bind.
 */
package history2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.loadImage
import app.ui.binding.ArticleItemBinding2
import datetime.DateFormats
import fr.telrobex.apps.info.R
import history3.HistoryUi

class HistoryViewHolder(
    private val binding: ArticleItemBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(historyContent: HistoryUi, bookmarkClick : (HistoryUi, Int) -> Unit) {
        with(itemView) {
            binding.articleTitle.text = historyContent.title
            // A null date leaves the text empty. Otherwise the value is converted to Long, turned
            // into a date and formatted with the date_at template.
            binding.articleDate.text =
                historyContent.date?.toLong()?.let {
                DateFormats.formatDateTimeResource(
                    context,
                    R.string.date_at,
                    DateFormats.toDate(
                        it
                    )
                )
            }
            binding.articleImage.loadImage(
                context,
                historyContent.thumbnailPath,
                R.drawable.img_placeholder_large
            )
            binding.articleBookmark.setImageResource(
                if (historyContent.isBookmarked)
                    R.drawable.ic_bookmark_status_on
                else
                    R.drawable.ic_bookmark_status_off
            )
            // The listener holds the HistoryUi from this bind, so each tap starts from the
            // bookmark state as of the last bind.
            binding.articleBookmark.setOnClickListener { view ->
                onBookmarkClicked(historyContent, bookmarkClick, view)
            }
        }
    }

    private fun onBookmarkClicked(
        historyContent: HistoryUi,
        bookmarkClick : (HistoryUi, Int) -> Unit,
        view: View
    ) {
        // The callback gets a copy with isBookmarked inverted, not the bound object. The icon
        // changes before the callback, so the tap is visible without waiting for a rebind.
        if (historyContent.isBookmarked) {
            binding.articleBookmark.setImageResource(R.drawable.ic_bookmark_status_off)
            bookmarkClick.invoke(historyContent.copy(isBookmarked = false), bindingAdapterPosition)
        } else {
            binding.articleBookmark.setImageResource(R.drawable.ic_bookmark_status_on)
            bookmarkClick.invoke(historyContent.copy(isBookmarked = true), bindingAdapterPosition)
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return HistoryViewHolder(
                ArticleItemBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
