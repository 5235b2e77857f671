/*
 * DiffUtil callback for comment list rows: two rows count as the same item only when both are
 * CommentItems with equal comment ids, and their contents match by equality.
 */
package contentdetail

import androidx.recyclerview.widget.DiffUtil
import comment2.CommentUiModel

class ContentDiffCallback : DiffUtil.ItemCallback<CommentUiModel>() {
    override fun areContentsTheSame(oldItem: CommentUiModel, newItem: CommentUiModel): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: CommentUiModel, newItem: CommentUiModel): Boolean {
        return oldItem is CommentUiModel.CommentItem
                && newItem is CommentUiModel.CommentItem
                && oldItem.comment.id == newItem.comment.id
    }
}
