/*
 * Closed set of rows the comment adapter can show: a data-free placeholder or one wrapped comment.
 */
package comment2

import app.comments.Comment

sealed class CommentUiModel {
    object PlaceholderItem : CommentUiModel()
    data class CommentItem(val comment: Comment) : CommentUiModel()
}
