/*
 * Declares the contract between the host video player and an ad player. initAds passes in the
 * session, the display container, a Listener, analytics and audio focus, and it may throw
 * reflection exceptions. The host then drives the ad player through playback commands and forwards
 * events to it: media position, seeking, media state, activity state, picture-in-picture,
 * controller visibility and pauseroll image loading. The nested Listener is the return channel for
 * errors, adapter readiness, pause and resume, countdowns, buffering and release of control.
 */
package fr.telrobex.player.ads

import android.view.View
import android.widget.FrameLayout
import app.player3.Analytics
import app.player3.AudioFocusHelper
import core.content.FtvPlayerSession
import app.player.attributes.PlayerAttributes
import adapter.AdAdapter
import app.player.state.ParentActivityState
import app.state.MediaState

interface AdsPlayer {
    /**
     * Initialisation player & pubs
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun initAds(
        type: PlayerAttributes,
        session: FtvPlayerSession,
        display: FrameLayout,
        listener: Listener,
        videoSize: FloatArray?,
        analytics: Analytics,
        audioFocus: AudioFocusHelper
    )

    fun play()
    /**
     * A caller that omits the argument gets manualPause = true, so a pause counts as manual unless
     * false is passed.
     */
    fun pause(manualPause: Boolean = true)
    fun release()
    fun mute(mute: Boolean)
    fun setObstructionViews(listViews: List<View>)
    fun launchPreroll()
    fun onMediaPositionUpdated(mediaDuration: Int, isLive: Boolean)
    fun onStartSeeking()
    fun onStopSeeking()
    fun onMediaStateChanged(state: MediaState)
    fun onParentActivityStateChanged(isColdStart: Boolean, newState: ParentActivityState)
    fun onPictureInPictureModeChanged(inPip: Boolean)
    fun onWatchTimeTick(len: Int)
    fun requestAds()
    fun onPauserollImageLoadingError()
    fun onPauserollImageLoadingSuccess()
    fun onPauserollHidden()
    fun onAdsClicked()
    fun onControllerDisplayed()
    fun onControllerHidden()
    fun onPauseByUser()
    fun switchDisplayView(videoHolder: FrameLayout)
    /**
     * Receives the ad response as separate strings plus a nullable duration and a live flag.
     */
    fun onAdsRetrieved(freewill: String, clientSideTags: String, format: String, videoType: String, duration: Int?, live: Boolean)


    /**
     * The ad player calls this to report back to the host.
     */
    interface Listener {
        fun onError(e: String)
        // Generic in T, so an adapter of any type parameter can be passed. Null is accepted.
        fun <T> onAdapterReady(adapter: AdAdapter<T>?)
        fun onMediaStopped(mediaPosition: Int, savedPosition: Int, duration: Int?, watchTimes: Int?)
        fun onMediaPaused()
        fun onMediaResumed()
        fun onPauserollConsumed(imagePath: String, clickTrough: String)
        fun onPauserollListReceived(imagePath: String)
        fun preloadPauserollImage(uri: String)
        fun displayMidrollCountdown(isVisible: Boolean, remainingTimeInSeconds: Int)
        fun onCountdownUpdated(remainingTimeInSeconds: Int)
        fun onBufferingStart()
        fun onBufferingEnd()
        fun onStartMidroll()
        fun onFirstImpression(adsType: AdsType, tracksCounts: Int?, mediaType: Int?)
        fun displayClickThrough(displayClickThrough: Boolean)
        // The three flags let the ad player state, in one call, whether to hide the pauseroll,
        // hide the countdown and click-through, and whether main content has ended.
        fun releaseControl(hidePauseRoll: Boolean, hideCountDownAndClickThrough: Boolean, isMainContentFinished: Boolean)
    }
}
