/*
 * Sorts an ExoPlaybackException into an ErrorCode by its type and its HTTP cause, and gives a
 * message for it.
 */
package app.player.util

import app.player.error.ErrorCode
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Turns an ExoPlayer failure into the player's error code and message.
 */
object PlayerErrorMapper {

    fun getErrorType(e: ExoPlaybackException): ErrorCode {
        // sourceException throws for any type but TYPE_SOURCE, so every other type returns here
        // before it is read.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return ErrorCode.VideoUnknowError
        }
        val cause = e.sourceException
        // InvalidResponseCodeException is an HttpDataSourceException, so it is checked first: a
        // 503 gives VideoAccessPath5xxError, and a 404 or any other code under 500 gives
        // VideoAccessPath4xxError.
        return when {
            cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode >= 500 -> ErrorCode.VideoAccessPath5xxError
            cause is HttpDataSource.InvalidResponseCodeException -> ErrorCode.VideoAccessPath4xxError
            cause is HttpDataSource.HttpDataSourceException -> ErrorCode.HttpDataSourceExceptionOpen
            else -> ErrorCode.VideoUnknowError
        }
    }

    fun getErrorMessage(e: ExoPlaybackException): String = e.message ?: e.errorCodeName
}
