package app.player4

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import ixsaRex.CommandQueue
import app.logging.RfPlayerLogger
import app.logging.TagHelper

/**
 * Holds the position, source and listener shared by player implementations; subclasses supply the
 * actual playback operations.
 */
abstract class BasePlayer constructor(protected val logger: RfPlayerLogger) {

    protected var position: Int = 0
    protected var sourceUrl: String? = null
    var mediaDescription: MediaDescriptionCompat? = null
        protected set

    val queue: CommandQueue = CommandQueue()
    protected var playerListener: PlaybackAnalytics? = null

    private var destroying = false
    val isDestroying: Boolean
        get() = destroying

    internal abstract fun stop()

    abstract fun setState(state: Int)

    internal abstract fun setVolume(volume: Float)

    internal abstract fun setLooping(looping: Boolean)

    protected abstract fun setPlaybackRate2(selectiveRate: Float)

    /**
     * Rate is applied before volume. Open, so subclasses can replace this two-step order.
     */
    internal open fun setPlaybackRateAndVolume(playbackRate: Float, volume: Float) {
        setPlaybackRate2(playbackRate)
        setVolume(volume)
    }

    internal abstract suspend fun pause2()

    protected fun setStateConnecting() {
        logger.debug(TAG, "setStateAsConnecting")
        setState(PlaybackStateCompat.STATE_CONNECTING)
    }

    internal abstract suspend fun resume()

    internal abstract suspend fun prepare(fromStart: Boolean, forceReload: Boolean)

    internal abstract fun setDataSource(adDeviceId: String)

    internal abstract fun setAudioStreamType(consentString: String)

    internal abstract suspend fun loadMedia(mediaDescription: MediaDescriptionCompat?, startPositionInMillis: Long)

    internal abstract suspend fun seekTo2(positionInMS: Long)

    internal abstract fun release()

    /**
     * Only stores the value; no seek happens here.
     */
    internal fun setPosition2(position: Int) {
        this.position = position
    }

    internal abstract val bufferedPosition: Long

    internal abstract val duration: Long

    internal abstract val currentPosition: Long

    internal abstract val volume: Float

    internal abstract val playbackRate: Float

    internal abstract val state: Int

    /**
     * Numeric form of isPlaying: 1 while playing, otherwise 0.
     */
    internal val playingFlag: Long
        get() = if (isPlaying()) 1L else 0L

    internal abstract fun isPlaying(): Boolean

    internal abstract fun isReady(): Boolean

    internal abstract fun isPrepared(): Boolean

    internal abstract fun isBuffering(): Boolean

    /**
     * One-way flag: nothing in this class ever resets it to false.
     */
    internal fun setDestroying() {
        logger.debug(TAG, "setDestroying")
        destroying = true

    }

    internal fun setListener(playerListener: PlaybackAnalytics) {
        this.playerListener = playerListener
    }

    /**
     * After this, playerListener stays null until setListener is called again.
     */
    internal open fun clearPlayerListener() {
        playerListener = null
    }

    companion object {
        private val TAG = TagHelper.tagFor(BasePlayer::class.java)
    }
}
