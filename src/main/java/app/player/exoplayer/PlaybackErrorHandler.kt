/*
 * Decides, for each playback error, whether to retry via a caller-supplied callback and when to
 * report it, keeping state in one shared object. Each call maps the error to a PlaybackErrorType,
 * may retry once by stream kind, adds the error to a running log, then schedules the raise. Up to
 * three retries are made; a raise waits 10 s while retries remain, and a newer error replaces the
 * pending one.
 */
package app.player.exoplayer

import com.google.android.exoplayer2.PlaybackException
import com.talviren.player.playback.device.PlayerException
import com.talviren.player.playback.device.exoplayer.RfExoPlayerException
import coroutine.PlayerCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import playback.session.MediaItemChecks
import playback.session.MediaTypes
import playback.session.PlaybackErrorType

object PlaybackErrorHandler {

    private const val MAX_RETRY_COUNT = 3
    private const val RETRY_PLAYBACK_DELAY = 10000L
    /**
     * Shared by every call, so consecutive errors from any media count toward one limit until a
     * raise resets it.
     */
    private var retryCount: Int = 0
    private var log: StringBuilder? = null
    private var waitingToRaise: PlaybackException? = null
    private var retryCoroutine: Job? = null

    /**
     * Error types whose log also gets the stack trace.
     */
    private val retryableErrorCodes = arrayOf(
        PlaybackErrorType.UNKNOWN_ERROR,
        PlaybackErrorType.UNEXPECTED_ERROR,
        PlaybackErrorType.NETWORK_ACCESS_ERROR,
        PlaybackErrorType.DATA_SOURCE_ERROR,
    )

    private fun appendErrorInfo(
        error: PlaybackException,
        containsRetries: RetryStrategy?,
        shouldAppendBackLine: Boolean,
    ) {
        // Prints retryCount + 1 because handle increments the count only afterwards, so the first
        // retry reads retryCount=1.
        if (containsRetries != null) log?.append("(isTriedAgain=$containsRetries, retryCount=${retryCount + 1}, ")
        log?.append("code=${error.errorCode}, name=${error.errorCodeName}")
        if (shouldAppendBackLine) log?.append(")\n")
    }

    private fun logError(
        mediaUri: String?,
        mediaType: Int,
        pathType: PlaybackErrorType,
        error: PlaybackException,
        containsRetries: RetryStrategy?,
    ) {
        // Replaces any earlier log text; the open parenthesis left by appendErrorInfo is closed
        // after the message.
        log = StringBuilder("ExoPlayback error (").append(
            "media_uri=$mediaUri, media_type=${MediaTypes.nameOf(mediaType)})\n",
        )
        appendErrorInfo(error, containsRetries, false)
        log?.append(", message=${error.message})")
        log?.append("\n cause Exception : ${error.cause?.message}")
        if (pathType in retryableErrorCodes) {
            log?.append("\n stacktrace : ${error.stackTraceToString()}")
        }
        waitingToRaise = error
    }

    private fun mapErrorType(error: PlaybackException): PlaybackErrorType {
        return when (error.errorCode) {
            PlaybackException.ERROR_CODE_UNSPECIFIED -> PlaybackErrorType.UNEXPECTED_ERROR
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> PlaybackErrorType.HLS_BEHIND_LIVE_WINDOW_ERROR
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> PlaybackErrorType.LOCAL_FILE_ACCESS_ERROR
            else -> PlaybackErrorType.fromException(error)
        }
    }

    private fun reset() {
        retryCount = 0
        log = null
        waitingToRaise = null
    }

    fun handle(
        mediaUri: String?,
        mediaType: Int,
        error: PlaybackException,
        isHlsStream: Boolean,
        coroutineScope: PlayerCoroutineScope,
        onRetryHls: suspend () -> Unit,
        onRetryAod: suspend () -> Unit,
        onRetryIceCast: suspend () -> Unit,
        onRaiseError: suspend (PlaybackErrorType, PlayerException) -> Unit,
    ) {
        val pathType = mapErrorType(error)
        var containsRetries: RetryStrategy? = null
        coroutineScope.launchOnMain {
            if (pathType == PlaybackErrorType.MEDIA_URL_NOT_HTTPS) {
                logError(mediaUri, mediaType, pathType, error, containsRetries)
                // Forcing the maximum skips every retry and makes the raise below happen without
                // the 10 s wait.
                retryCount = MAX_RETRY_COUNT
            }
            // Only the first matching kind retries, checked in order HLS, AOD, Icecast; if none
            // match, no strategy is recorded and the count is unchanged.
            if (retryCount < MAX_RETRY_COUNT)
                when {
                    isHlsStream -> {
                        onRetryHls()
                        containsRetries = RetryStrategy.HLS
                    }

                    MediaItemChecks.isAod(mediaType) -> {
                        onRetryAod()
                        containsRetries = RetryStrategy.AOD
                    }

                    MediaItemChecks.isIcecast(mediaType) -> {
                        onRetryIceCast()
                        containsRetries = RetryStrategy.ICECAST
                    }
                }

            // The first error of a run starts the log and later ones add a line each, e.g. the
            // second retried error appends retryCount=2.
            if (retryCount == 0) logError(mediaUri, mediaType, pathType, error, containsRetries)
            else appendErrorInfo(error, containsRetries, true)
            if (containsRetries != null) retryCount++

            retryCoroutine?.cancel()
            // Cancelling first keeps one raise pending. Example: three retried errors, each within
            // 10 s, bring the count to 3, so the third raises at once.
            retryCoroutine = coroutineScope.launchOnMain {
                if (retryCount < MAX_RETRY_COUNT) delay(RETRY_PLAYBACK_DELAY)
                onRaiseError(
                    pathType,
                    waitingToRaise.let { err ->
                        if (err != null && err.cause != null)
                            // The cause is taken from the error whose logError call started the
                            // current log.
                            RfExoPlayerException(log.toString(), err.cause!!)
                        else
                            RfExoPlayerException(log.toString())
                    },
                )
                reset()
            }
        }
    }

    private enum class RetryStrategy {
        HLS,
        AOD,
        ICECAST,
    }
}
