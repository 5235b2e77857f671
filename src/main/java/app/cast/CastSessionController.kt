/*
 * Bridges the Cast framework's session, cast-state and remote-media events to optional callbacks
 * set by the caller, and forwards playback commands to the RemoteMediaClient of the current
 * session. The companion keeps one process-wide instance, created on the first getOrCreate call.
 * registerListeners must be called before any session or cast-state events arrive. When a session
 * starts, or resumes without having been suspended, attachSession swaps in that session's media
 * client and moves the media callback onto it. Commands and queries go through a nullable client,
 * so with none attached they do nothing and return null, false or 0.
 */
package app.cast

import app.logging.RfPlayerLogger
import app.logging.TagHelper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.PendingResult
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

public class CastSessionController private constructor(
  private val logger: RfPlayerLogger,
  private val castContext: CastContext,
  private val sessionManager: SessionManager
) : RemoteMediaClient.Callback(),
  CastStateListener,
  SessionManagerListener<CastSession> {


  /**
   * Set together with remoteMediaClient only in attachSession; both stay null until a session has
   * started or resumed.
   */
  private var currentSession: CastSession? = null
  private var remoteMediaClient: RemoteMediaClient? = null
  /**
   * Tracks whether this object is registered as a callback, so registerCallback and
   * unregisterCallback can be called repeatedly without double registration or removal.
   */
  private val callbackRegistered = AtomicBoolean(false)

  private var castStateCallback: ((Int) -> Unit)? = null
  private var sessionStartedCallback: ((CastSession) -> Unit)? = null
  private var sessionEndingCallback: (() -> Unit)? = null
  private var sessionEndedCallback: (() -> Unit)? = null
  /**
   * Receives the client's playerState and idleReason, in that order.
   */
  private var statusCallback: ((Int, Int) -> Unit)? = null
  /**
   * Receives the item id read from the current MediaInfo's customData.
   */
  private var metadataCallback: ((String) -> Unit)? = null


  public fun setCastStateCallback(callback: ((Int) -> Unit)?) {
    this.castStateCallback = callback
  }


  public fun setSessionStartedCallback(callback: ((CastSession) -> Unit)?) {
    this.sessionStartedCallback = callback
  }


  public fun setSessionEndingCallback(callback: (() -> Unit)?) {
    this.sessionEndingCallback = callback
  }


  public fun setSessionEndedCallback(callback: (() -> Unit)?) {
    this.sessionEndedCallback = callback
  }


  public fun setStatusCallback(callback: ((Int, Int) -> Unit)?) {
    this.statusCallback = callback
  }


  public fun setMetadataCallback(callback: ((String) -> Unit)?) {
    this.metadataCallback = callback
  }


  public fun setPlaybackRate(playbackRate: Float) {
    // RemoteMediaClient takes a Double rate, so the Float is widened; this does nothing when no
    // client is attached.
    remoteMediaClient?.setPlaybackRate(playbackRate.toDouble())
  }

  public fun isSessionConnected(): Boolean {
    return currentSession?.isConnected == true
  }

  public fun hasMediaSession(): Boolean {
    return remoteMediaClient?.hasMediaSession() ?: false
  }

  public fun isBuffering(): Boolean {
    return remoteMediaClient?.isBuffering ?: false
  }

  public fun isPlaying(): Boolean {
    // Unlike isBuffering and hasMediaSession, this also requires a connected session, so a client
    // kept from a disconnected session reports false.
    if (isSessionConnected()) {
      remoteMediaClient?.let { mediaClient -> return mediaClient.isPlaying }
    }
    return false
  }

  public fun play() = remoteMediaClient?.play()


  public fun pause() = remoteMediaClient?.pause()


  public fun seek(mediaSeekOptions: MediaSeekOptions): PendingResult<MediaChannelResult>? =
    remoteMediaClient?.seek(mediaSeekOptions)


  public fun stopPlayback() = remoteMediaClient?.stop()

  /**
   * Falls back to 0 when no client is attached, so callers always get a position.
   */
  public fun getStreamPosition(): Long =
    remoteMediaClient?.approximateStreamPosition ?: 0L


  public fun getStreamDuration(): Long? = remoteMediaClient?.streamDuration


  /**
   * Returns null when there is no client, no MediaInfo or no customData; a missing "itemId" key
   * raises JSONException, which is logged and also gives null.
   */
  public fun getCurrentItemId(): String? =
    remoteMediaClient?.mediaInfo?.run {
      customData?.let { customData ->
        try {
          customData.getString("itemId")
        } catch (exception: JSONException) {
          logger.errorWithThrowable(
            TAG, exception,
            "Exception while trying to extract item media browser id from MediaInfo=${remoteMediaClient?.mediaInfo}"
          )
          // Non-local return: the lambdas are inline, so this exits getCurrentItemId itself.
          return null
        }
      }
    }


  public fun load(
    mediaInfo: MediaInfo,
    mediaLoadOptions: MediaLoadOptions
  ): PendingResult<MediaChannelResult>? =
    remoteMediaClient?.load(mediaInfo, mediaLoadOptions)


  /**
   * Pair with unregisterListeners; the same object is passed to both so the framework can match
   * the removal.
   */
  public fun registerListeners() {
    castContext.addCastStateListener(this)
    sessionManager.addSessionManagerListener(this, CastSession::class.java)
  }


  public fun unregisterListeners() {
    castContext.removeCastStateListener(this)
    sessionManager.removeSessionManagerListener(this, CastSession::class.java)
  }


  public override fun onStatusUpdated() {
    logger.debug(TAG, "RemoteMediaClient.onStatusUpdated ${remoteMediaClient?.playerState}")
    // The let binds one client, so playerState and idleReason are read from the same client.
    remoteMediaClient?.let { remoteMediaClient ->
      statusCallback?.invoke(remoteMediaClient.playerState, remoteMediaClient.idleReason)
    }
  }


  public override fun onMetadataUpdated() {
    logger.debug(TAG, "RemoteMediaClient.onMetadataUpdated")
    // The metadata callback fires only when an item id could be read.
    getCurrentItemId()?.let { metadataCallback?.invoke(it) }
  }

  public override fun onSessionEnding(session: CastSession) {
    logger.debug(TAG, "CastSessionManagerListener.onSessionEnding: ${session.sessionId}")
    sessionEndingCallback?.invoke()
  }

  public override fun onSessionEnded(session: CastSession, error: Int) {
    logger.debug(
      TAG, "CastSessionManagerListener.onSessionEnded: ${session.sessionId} - $error"
    )
    sessionEndedCallback?.invoke()
  }

  public override fun onSessionResuming(session: CastSession, sessionId: String) {
    logger.debug(
      TAG, "CastSessionManagerListener.onSessionResuming: ${session.sessionId} - $sessionId"
    )
  }

  public override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
    logger.debug(
      TAG, "CastSessionManagerListener.onSessionResumed: ${session.sessionId} - $wasSuspended"
    )
    // After a suspension the previous client and callback registration are kept, so only a fresh
    // resume reattaches.
    if (!wasSuspended) {
      attachSession(session)
    }
  }

  public override fun onSessionResumeFailed(session: CastSession, error: Int) {
    logger.debug(
      TAG, "CastSessionManagerListener.onSessionResumeFailed: ${session.sessionId} - $error"
    )
  }

  public override fun onSessionStarted(session: CastSession, sessionId: String) {
    logger.debug(TAG, "CastSessionManagerListener.onSessionStarted: $sessionId")
    attachSession(session)
  }

  public override fun onSessionStarting(session: CastSession) {
    logger.debug(TAG, "CastSessionManagerListener.onSessionStarting: ${session.sessionId}")
  }

  public override fun onSessionStartFailed(session: CastSession, error: Int) {
    logger.debug(
      TAG, "CastSessionManagerListener.onSessionStartFailed: ${session.sessionId} - $error"
    )
  }

  public override fun onSessionSuspended(session: CastSession, reason: Int) {
    logger.debug(
      TAG, "CastSessionManagerListener.onSessionSuspended: ${session.sessionId} - $reason"
    )
  }

  public override fun onCastStateChanged(newState: Int) {
    castStateCallback?.invoke(newState)
  }

  public fun registerCallback() {
    // Unregistering first resets the flag. For example, with the flag true, the callback is
    // removed from the current client and the flag becomes false; compareAndSet then succeeds and
    // registers once more. The flag is set even when no client is attached.
    unregisterCallback()
    if (this.callbackRegistered.compareAndSet(false, true)) {
      val mediaClient = remoteMediaClient
      if (mediaClient != null) {
        mediaClient.registerCallback(this)
      }
    }
  }

  public fun unregisterCallback() {
    if (this.callbackRegistered.compareAndSet(true, false)) {
      remoteMediaClient?.unregisterCallback(this)
    }
  }

  private fun attachSession(session: CastSession) {
    // This must run before remoteMediaClient is replaced, because unregisterCallback removes the
    // callback from whichever client the field holds; doing it later would leave the old client
    // calling back here.
    unregisterCallback()
    currentSession = session
    remoteMediaClient = currentSession?.remoteMediaClient
    registerCallback()
    // Runs after the callback is registered on the new client, so the listener can issue commands
    // against it.
    currentSession?.let { sessionStartedCallback?.invoke(it) }
  }

  public companion object {
    public val TAG: String = TagHelper.tagFor(CastSessionController::class.java)


    private var instance: CastSessionController? = null


    public fun getOrCreate(
      logger: RfPlayerLogger,
      castContext: CastContext,
      castSessionManager: SessionManager
    ): CastSessionController {
      // Later calls return the first instance and ignore their arguments.
      if (instance == null) {
        instance = CastSessionController(
          logger, castContext, castSessionManager
        )
      }
      return instance!!
    }
  }
}
