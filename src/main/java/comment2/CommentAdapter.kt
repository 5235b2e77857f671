/*
 * Feeds comment list rows to a RecyclerView, using each row's layout resource id as its view type
 * so one value both picks and inflates the holder. Comment rows get a CommentViewHolder bound with
 * the reply click handler; placeholder rows get a ContentViewHolder and receive no data.
 */
package comment2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import comments.ReplyClickHandler
import contentdetail.BaseListAdapter
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class CommentAdapter(
    private val readThreadClickListener: ReplyClickHandler
) : BaseListAdapter() {

    /**
     * The sealed CommentUiModel makes this when exhaustive, so a new subtype must add its layout
     * here.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is CommentUiModel.PlaceholderItem -> R.layout.item_placeholder_comment_user

            is CommentUiModel.CommentItem -> R.layout.item_comment_with_replies
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                val item = getItem(position) as CommentUiModel.CommentItem
                holder.bind(item.comment, readThreadClickListener)
            }


            is ContentViewHolder -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {

            R.layout.item_comment_with_replies ->
                CommentViewHolder.create(parent)

            // Any other id throws, so this mapping must stay in step with getItemViewType.
            R.layout.item_placeholder_comment_user ->
                ContentViewHolder
                    .createViewHolder(parent, viewType)

            else ->
                throw IllegalArgumentException(
                    "Unknown viewType $viewType"
                )
        }
}
