/*
 * Classifies ExoPlaybackException instances with checks on the error code and the cause chain.
 */
package app.playback

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException

/**
 * Which ExoPlayer errors the player recovers from by relaunching the stream.
 */
object PlaybackErrors {

    /**
     * Checks the error code first, then walks the whole cause chain, so a
     * BehindLiveWindowException wrapped at any depth still counts.
     */
    fun isBehindLiveWindow(error: ExoPlaybackException): Boolean =
        error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW ||
            generateSequence(error as Throwable) { it.cause }.any { it is BehindLiveWindowException }

    /**
     * Only connection failures and connection timeouts count, not other IO error codes.
     */
    fun isNetworkFailure(error: ExoPlaybackException): Boolean =
        error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
            error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
}
