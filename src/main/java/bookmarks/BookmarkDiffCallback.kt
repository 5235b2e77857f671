package bookmarks

import androidx.recyclerview.widget.DiffUtil
import bookmark.Bookmark

class BookmarkDiffCallback : DiffUtil.ItemCallback<Bookmark>() {

    /**
     * Identity is the id. Full equality then decides whether a rebind is needed.
     */
    override fun areItemsTheSame(oldItem: Bookmark, newItem: Bookmark): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Bookmark, newItem: Bookmark): Boolean {
        return oldItem == newItem
    }

}
