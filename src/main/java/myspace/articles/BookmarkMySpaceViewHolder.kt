/*
 * Binds one bookmark row: the title, a formatted date, the thumbnail, and a bookmark button that
 * passes the bookmark to the click handler. The row's own click listener is set by the adapter,
 * not here.
 */
package myspace.articles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.loadImage
import app.ui.binding.ArticleItemBinding2
import bookmark.Bookmark2
import bookmarks.BookmarkClickHandler
import datetime.DateFormats
import fr.telrobex.apps.info.R

internal class BookmarkMySpaceViewHolder constructor(
    private val binding: ArticleItemBinding2
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = ArticleItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return BookmarkMySpaceViewHolder(binding)
        }
    }

    fun bind(
        bookmark: Bookmark2,
        bookmarkClickListener: BookmarkClickHandler
    ) {
        binding.articleTitle.text = bookmark.title
        // The date is converted to Long and divided by 1000, treating it as milliseconds, so 90000
        // is passed as 90 seconds. A null date sets the text to null.
        binding.articleDate.text = bookmark.date?.toLong()?.let {
            DateFormats.formatTimeResource(
                context = itemView.context,
                stringResId = R.string.date_at,
                seconds = it / 1000
            )
        }
        binding.articleImage.loadImage(itemView.context, bookmark.thumbnailPath, R.drawable.img_placeholder_large)

        binding.articleBookmark.setOnClickListener {
            bookmarkClickListener.onClick(bookmark)
        }
    }
}
