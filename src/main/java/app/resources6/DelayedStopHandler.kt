/*
 * Posts one stop check on the main looper thirty seconds after schedule(); when it runs, it reads
 * the service's media session playback state and leaves the service alone while it plays or
 * buffers.
 */
package app.resources6

import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import app.logging.RfPlayerLogger
import app.logging.TagHelper

/**
 * Stops the service a while after playback stopped, unless playback starts again before.
 */
class DelayedStopHandler(private val service: PlayerService, private val logger: RfPlayerLogger) {
    private val handler = Handler(Looper.getMainLooper())

    private val stopRunnable = Runnable {
        val state = service.mediaSession?.controller?.playbackState?.state
        // A missing session, controller or state gives null, which counts as not in use, so
        // playback is stopped.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
            logger.debug(TAG, "Ignoring delayed stop since the media player is in use.")
        } else {
            logger.debug(TAG, "Stopping service with delay handler.")
            service.stopPlayback()
        }
    }

    fun schedule() {
        // Cancelling first keeps at most one stop pending, so repeated calls restart the
        // thirty-second wait instead of stacking checks.
        cancel()
        handler.postDelayed(stopRunnable, STOP_DELAY_MS)
    }

    fun cancel() = handler.removeCallbacks(stopRunnable)

    companion object {
        private val TAG = TagHelper.tagFor(DelayedStopHandler::class.java)
        private const val STOP_DELAY_MS = 30_000L
    }
}
