/*
 * Loads the first comments page for a content id and returns its comment count, or null for any
 * non-success result.
 */
package comment

import app.comments.CommentsSource
import app.result.Result

class GetCommentsCountUseCase(private val commentRepository: CommentsSource) {

    suspend fun execute(contentId: String): Int? {
        return when (val result = commentRepository.loadComments(contentId, null)) {
            is Result.Success -> result.data.commentCount
            else -> null
        }
    }
}
