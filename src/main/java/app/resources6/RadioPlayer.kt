package app.resources6

import android.content.Context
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

    /** Pauses the service's playback through its own media session. */
    fun stop() {
        logger.debug(TAG, "stop")
        (context as? PlayerService)?.mediaSession?.controller?.transportControls?.pause()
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
