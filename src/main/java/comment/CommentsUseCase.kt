/*
 * Forwards a comments request for a content id and optional pagination value to the comments
 * source unchanged.
 */
package comment

import app.comments.CommentEntity
import app.comments.CommentsSource
import app.result.Result

class CommentsUseCase(private val commentRepository: CommentsSource) {

    suspend fun fetchComments(contentId: String, pagination: String? = null): Result<CommentEntity> {
        return commentRepository.loadComments(contentId, pagination)
    }
}
