package comment2

import app.comments.Comment as Comment2

/**
 * Sealed, so the adapter's when over item types stays exhaustive.
 */
sealed class CommentUiModel {
    object PlaceholderItem : CommentUiModel()
    data class CommentItem(val comment: Comment2) : CommentUiModel()
}
