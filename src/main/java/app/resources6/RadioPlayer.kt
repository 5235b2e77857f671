package app.resources6

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.player.PlayerConfig

/**
 * The player service while it plays: [getInstance] gives it to OnPlayerStartBroadcastReceiver,
 * which stops it when another player announces its start.
 */
class RadioPlayer(private val config: PlayerConfig, private val context: Context, private val logger: RfPlayerLogger) {

    fun start() {
        logger.debug(TAG, "start")
        instance = this
    }

    /**
     * Pauses the service's playback through its own media session while it plays; once playback
     * has stopped (the service calls this then too) there is nothing to pause.
     */
    fun stop() {
        logger.debug(TAG, "stop")
        val controller = (context as? PlayerService)?.mediaSession?.controller ?: return
        if (controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) controller.transportControls.pause()
    }

    fun cancel() {
        if (instance === this) instance = null
    }

    fun release() = cancel()

    companion object {
        private val TAG = TagHelper.tagFor(RadioPlayer::class.java)

        @Volatile
        private var instance: RadioPlayer? = null

        fun getInstance(): RadioPlayer? = instance
    }
}
