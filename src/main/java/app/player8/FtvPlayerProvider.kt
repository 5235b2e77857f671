/*
 * Wraps one FtvPlayer and relays its events to a single MediaPlaybackListener. initPlayer must run
 * first: until then the player is null, and every call that goes through it does nothing and
 * returns null. playVideo attaches and configures the view, builds a content request from the URL,
 * suspends in setSession to fetch consent and install a session, and then registers the event
 * adapter. The adapter reads the listener field each time an event arrives, so
 * setVideoPlayerListener and release take effect right away.
 */
package app.player8

import android.content.Context
import android.content.pm.ActivityInfo
import app.consent.ConsentVideoFactory
import app.datastore.PlayerDataStore
import player.consent.Consent
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import app.player.resources.ControlButton
import app.player2.AdsConfigProvider
import app.player6.PlayerListener
import app.player6.FtvPlayer
import app.player.media.PauseCause
import app.player.media.StopCause
import app.prefs2.PreferenceStore
import consent.ConsentManager
import core.content.ContentRequest
import core.content.FtvPlayerSession
import fr.telrobex.apps.info.MediaPlaybackListener
import fr.telrobex.apps.info.VideoPlayerView

class FtvPlayerProvider(
    private val sharedPreferencesManager: PreferenceStore,
    private val consenter: ConsentManager) {
    /**
     * Null until initPlayer runs. Each public method reaches the player through a safe call, so
     * before then those methods return null instead of throwing.
     */
    private var player: FtvPlayer? = null
    private var listener: MediaPlaybackListener? = null
    /**
     * Set by initPlayer to the inverse of resizePlayer. For example, the default resizePlayer =
     * false gives true, which lets onDisplayMode ask for a sensor orientation.
     */
    private var shouldResume: Boolean? = null

    /**
     * Suspends while the video consent is built from the preference store and the consent manager.
     */
    private suspend fun fetchConsent(): Consent {
        return ConsentVideoFactory.createVideoConsent(sharedPreferencesManager, consenter)
    }


    /**
     * Maps player callbacks onto MediaPlaybackListener calls. Each call adds a new adapter object
     * to the current player.
     */
    private fun registerPlayerListener() {
        player?.addListener(object : PlayerListener {
            override fun onPlayStateChanged(
                request: ContentRequest?,
                position: Int,
                cause: StopCause
            ) {
                super.onPlayStateChanged(request, position, cause)
                when (cause){
                    // Only MediaEndReached counts as finished (true); every other stop cause
                    // reports false.
                    StopCause.MediaEndReached->listener?.onPlaybackStopped(true)
                    else -> listener?.onPlaybackStopped(false)
                }


            }

            override fun onPlaybackPaused(
                request: ContentRequest?,
                position: Int,
                pauseCause: PauseCause
            ) {
                super.onPlaybackPaused(request, position, pauseCause)
                listener?.onMediaPaused()
            }

            // Adding media to the player is reported to the listener as a resume.
            override fun onMediaAdded(position: Int, request: ContentRequest?) {
                super.onMediaAdded(position, request)
                listener?.onMediaResumed()
            }

            // The start of a seek is reported to the listener as playback starting.
            override fun onSeekStarted() {
                super.onSeekStarted()
                listener?.onPlaybackStarted()

            }

            override fun onDisplayMode(displayMode: DisplayMode) {
                super.onDisplayMode(displayMode)

                    val isFullscreen = displayMode == DisplayMode.Fullscreen

                    // Landscape for fullscreen, portrait otherwise, but only when shouldResume is true.
                    // If it is false, or still null because initPlayer never ran, the result is
                    // unspecified.
                    val orientation = when {
                        shouldResume == true && isFullscreen -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        shouldResume == true && !isFullscreen -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }

                    listener?.onDisplayModeChanged(isFullscreen, orientation)



            }
        })
    }


    /**
     * Returns null when no player exists; otherwise it returns Unit.
     */
    fun setMuted(mute: Boolean): Unit? {
        return player?.setMuted(mute)
    }

    /**
     * Null means no player exists; otherwise this is the player's own answer about handling the
     * back press.
     */
    fun handleBackPress(): Boolean? {
        return player?.handleBackPress()
    }

    /**
     * Creates a new player and assigns it to the field. This must happen before playVideo, because
     * playVideo only works through this reference.
     */
    fun initPlayer(context: Context, ftvModuleProvider: AdsConfigProvider,resizePlayer: Boolean=false) {
        player = FtvPlayer(context, ftvModuleProvider)
        shouldResume = !resizePlayer

    }

    fun pause(): Unit? {
        return player?.onPause()
    }

    fun resume(): Unit? {
        return player?.onResume()
    }


    fun stop(): Unit? {
        return player?.onStop()
    }

    suspend fun playVideo(
        uiHref: String?,
        videoPlayerView: VideoPlayerView?,
        fullscreen: Boolean,
        autoPlay: Boolean,
        muted: Boolean,
            fullscreenPlayer: Boolean,
        showBackButton: Boolean) {

        // With a null view, all view setup is skipped, but muting, the session and the listener
        // are still applied below.
        videoPlayerView?.let {


            // The URL is stored under this key even when it is null.
            PlayerDataStore.instance().put("FTVP_VIDEOURL", uiHref)
            player?.attachView(videoPlayerView)

            player?.attributes?.setAutoStart(autoPlay)
            // The fullscreen control is removed unless the caller asked for a fullscreen-capable
            // player.
            if (!fullscreenPlayer) {
                player?.disableItem(ControlButton.FULLSCREEN)
            }
            if(showBackButton){
                // The click looks up the listener at the moment of the click, so it uses whichever
                // listener is current then.
                player?.setOnBackArrowClicked {
                    listener?.onBackArrowClicked()
                }

            }

            if (fullscreen) {
                videoPlayerView.setFullscreenMode(true, FullscreenCause.ORIENTATION)
            }


        }




        player?.attributes?.setMuted(muted)

        // A null href becomes a request built from an empty string.
        val videoReq:ContentRequest=ContentRequest.FtvVideo.fromUrl(uiHref ?: "")




        // setSession suspends on the consent fetch, so the event adapter is registered only after
        // the session is installed.
        setSession(videoReq)
        registerPlayerListener()
    }

    /**
     * Clearing the listener stops events from being relayed, but the player field still holds its
     * reference after release.
     */
    fun release() {
        player?.release()
        listener=null
    }

    fun setFullscreen(videoPlayerView: VideoPlayerView?, enabled: Boolean) {
        videoPlayerView?.setFullscreenMode(enabled, FullscreenCause.ORIENTATION)
    }

    /**
     * The request and the fetched consent are combined into a session, which then becomes the
     * player's session listener.
     */
    private suspend fun setSession(request: ContentRequest) {
        val consent = fetchConsent()
        val session =
            FtvPlayerSession(
                request,
                consent
            )
        player?.setListener(session)
    }
    /** The viewer leaves the player's screen: playback stops before the screen closes. */
    fun onExit(): Unit? {
        return player?.onStop()
    }

    /**
     * Replaces any earlier listener, so only one receives events at a time.
     */
    fun setVideoPlayerListener(videoPlayerListener: MediaPlaybackListener){
            listener=videoPlayerListener
        }



}
