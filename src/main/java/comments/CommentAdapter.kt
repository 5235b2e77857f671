/*
 * Turns comment list items into rows of two kinds. The layout resource id doubles as the view
 * type, so getItemViewType and onCreateViewHolder must agree on the same two ids. Placeholder
 * items get a content holder, which is left unbound. Every other item gets a comment holder bound
 * with its comment.
 */
package comments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import comment2.CommentUiModel
import contentdetail.BaseListAdapter
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class CommentAdapter : BaseListAdapter() {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CommentUiModel.PlaceholderItem -> R.layout.item_placeholder_comment_user
            else -> R.layout.item_comment_thread_user
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                // Any item that is not a placeholder is expected to be a CommentItem, since
                // getItemViewType routes every other item to this holder.
                val item = getItem(position) as CommentUiModel.CommentItem
                holder.bind(item.comment)
            }
            is ContentViewHolder -> {
                // TODO binding content not supported yet
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two layout ids from getItemViewType are accepted here.
        return when (viewType) {
            R.layout.item_comment_thread_user -> CommentViewHolder.create(parent)
            R.layout.item_placeholder_comment_user -> ContentViewHolder.createViewHolder(parent, viewType)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
