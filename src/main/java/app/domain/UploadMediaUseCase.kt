/*
 * Wraps the repository's upload so that callers get the comment id back on success instead of the
 * API's success flag.
 */
package app.domain

import app.result.Result
import java.io.File

/** Uploads the photo of a posted live comment; the result is the comment's id. */
class UploadMediaUseCase(private val repository: LivePostMessageRepository) {
    /**
     * A Success with a false flag becomes an Error. An Error keeps its message, or falls back to
     * its error code. Any other result becomes a generic Error.
     */
    suspend fun upload(commentId: String, file: File, fileType: String, accessToken: String, refreshToken: String): Result<String> =
        when (val result = repository.uploadMedia(commentId, file, fileType, accessToken, "")) {
            is Result.Success -> if (result.data.success) Result.Success(commentId) else Result.Error(message = "upload refused")
            is Result.Error -> Result.Error(message = result.message ?: result.error?.code, exception = result.exception, error = result.error)
            else -> Result.Error(message = "upload failed")
        }
}
