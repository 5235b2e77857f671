/*
 * Wraps each comment in a CommentItem in the same order; empty input gives an empty list, and no
 * placeholder is ever added.
 */
package comment2

import app.comments.Comment

object CommentUiMapper {

    fun toUiModels(
        comments: List<Comment>
    ): List<CommentUiModel> {
        val list = ArrayList<CommentUiModel>()
        comments.forEach { comment ->
            list.add(CommentUiModel.CommentItem(comment))
        }
        return list
    }
}
