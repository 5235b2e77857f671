package app.domain

import app.live.SendCommentStatus
import app.result.Result

/**
 * Posts a reader's comment to a live channel. An error carries the HTTP status in its message
 * (app.live.ErrorCode), which SendCommentViewModel reads.
 */
class SendCommentUseCase(private val repository: LivePostMessageRepository) {
    suspend fun send(
        chatId: String,
        userName: String?,
        comment: String,
        withMedia: Boolean,
        accessToken: String,
        refreshToken: String
    ): Result<SendCommentStatus> =
        when (val result = repository.sendComment(chatId, userName.orEmpty(), comment, withMedia, accessToken, null)) {
            is Result.Error -> Result.Error(message = result.message ?: result.error?.code, exception = result.exception, error = result.error)
            else -> result
        }
}
