/*
 * Lets ListAdapter diff bookmark lists: rows match when their contentId matches, and a matched row
 * is rebound only when the two bookmarks are not equal.
 */
package bookmarks

import androidx.recyclerview.widget.DiffUtil
import bookmark.Bookmark2

class BookmarkDiffCallback : DiffUtil.ItemCallback<Bookmark2>() {

    override fun areItemsTheSame(oldItem: Bookmark2, newItem: Bookmark2): Boolean {
        return oldItem.contentId == newItem.contentId
    }

    override fun areContentsTheSame(oldItem: Bookmark2, newItem: Bookmark2): Boolean {
        return oldItem == newItem
    }

}
