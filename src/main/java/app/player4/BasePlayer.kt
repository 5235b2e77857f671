/*
 * Abstract base for players that keeps shared state (a position, a source URL, the media
 * description, a per-instance command queue, an optional analytics listener and a destroying flag)
 * and declares the playback, ad and tuning operations subclasses implement. Shared helpers route
 * through the abstract members, as setStateConnecting does through setState and
 * setPlaybackRateAndPitch does through setPlaybackRate and setPitch. A listener is attached with
 * setListener and dropped with clearPlayerListener.
 */
package app.player4

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import ixsaRex.CommandQueue
import app.logging.RfPlayerLogger
import app.logging.TagHelper

abstract class BasePlayer constructor(protected val logger: RfPlayerLogger) {

    protected var position: Int = 0
    protected var sourceUrl: String? = null
    var mediaDescription: MediaDescriptionCompat? = null
        protected set

    val queue: CommandQueue = CommandQueue()
    protected var playerListener: PlaybackAnalytics? = null

    /**
     * Starts false, and setDestroying sets it to true. Nothing here ever sets it back to false.
     */
    private var destroying = false
    val isDestroying: Boolean
        get() = destroying

    internal abstract fun releaseAds()

    abstract fun setState(state: Int)

    internal abstract fun setPitch(pitch: Float)

    internal abstract fun setSkipSilence(skipSilence: Boolean)

    protected abstract fun setPlaybackRate(playbackRate: Float)

    /**
     * Rate is applied before pitch. Open, so subclasses can replace this two-step order.
     */
    internal open fun setPlaybackRateAndPitch(playbackRate: Float, pitch: Float) {
        setPlaybackRate(playbackRate)
        setPitch(pitch)
    }

    internal abstract suspend fun pause()

    /**
     * Logs first, then delegates to the subclass's setState with the connecting state constant.
     */
    protected fun setStateConnecting() {
        logger.debug(TAG, "setStateAsConnecting")
        setState(PlaybackStateCompat.STATE_CONNECTING)
    }

    internal abstract suspend fun resume()

    internal abstract suspend fun stop(notifyCallbacks: Boolean, keepPosition: Boolean)

    internal abstract fun setAdDeviceId(adDeviceId: String)

    internal abstract fun setGdprConsent(consentString: String)

    internal abstract suspend fun loadMedia(mediaDescription: MediaDescriptionCompat?, startPositionInMillis: Long)

    internal abstract suspend fun seekTo(positionInMS: Long)

    internal abstract fun savePosition()

    /**
     * Writes the stored position directly, with no range check and no call into the subclass.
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
     * Numeric form of isPlayingAd: 1 while an ad plays, otherwise 0.
     */
    internal val adPlayingFlag: Long
        get() = if (isPlayingAd()) 1L else 0L

    internal abstract fun isPlayingAd(): Boolean

    internal abstract fun isSkipSilenceEnabled(): Boolean

    internal abstract fun isPlaying(): Boolean

    internal abstract fun isConnected(): Boolean

    /**
     * Only flips the flag. Any teardown is left to the callers that read isDestroying.
     */
    internal fun setDestroying() {
        logger.debug(TAG, "setDestroying")
        destroying = true

    }

    /**
     * Replaces any listener set before, because only one is held.
     */
    internal fun setListener(playerListener: PlaybackAnalytics) {
        this.playerListener = playerListener
    }

    /**
     * Open, so subclasses can extend it. The base version only drops the reference.
     */
    internal open fun clearPlayerListener() {
        playerListener = null
    }

    companion object {
        private val TAG = TagHelper.tagFor(BasePlayer::class.java)
    }
}
