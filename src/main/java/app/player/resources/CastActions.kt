/*
 * Declares both sides of the player's controls. The player's calls drive them: state, media,
 * tracks, timeshift, progress and errors. In CastListener, the controls call back. CastListener
 * gives defaults to its trailing members so an implementer can leave them out, and it routes live,
 * next and previous clicks through onButtonClicked.
 */
package app.player.resources

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import app.player.attributes.PlayerAttributes
import app.player.media.PauseCause
import app.player.media.StopCause
import app.player.state.Playable
import app.player.state.PlayerState
import app.player.track.AudioTrack
import app.player.util.QualityHelper
import core.content.ContentRequest
import core.content.FtvPlayerSession
import core.content.Recommendation
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.Highlight
import fr.telrobex.player.webservice.model.highlights.HighlightList
import ui.fullscreen.DisplayMode

/**
 * The player's controls (FtvUiManager) as the player drives them.
 */
interface CastActions : PlayerControls {

    /** How a seek was asked for. */
    enum class SeekMode {
        ON_START_SEEK, ON_END_SEEK,
        /**
         * Each direction has a click variant and a gesture variant, so the two sources can be told
         * apart.
         */
        BACKWARD_FROM_CLICK, BACKWARD_FROM_GESTURE, FORWARD_FROM_CLICK, FORWARD_FROM_GESTURE,
        SKIP_INTRO, SKIP_RECAP,
        TIMESHIFT, TIMESHIFT_TO_LIVE, TIMESHIFT_TO_PROGRAM_START,
    }

    /** The overlay the controls show. */
    enum class DisplayedView { LOADER, INTERRUPTION, CONTROLLER, ECO_MODE, ACCESSIBILITY, SETTINGS, UNKNOWN }

    /** What the controls ask of the player (FtvPlayer). */
    interface CastListener {
        fun hasNextVideo(): Boolean
        fun hasPreviousVideo(): Boolean
        fun onButtonClicked(button: PlaybackAction)
        fun getCastDialog(context: Context): Dialog?
        fun createCastButton(context: Context, colorStateList: ColorStateList): View?
        fun onAudioTrackSelected(track: AudioTrack?)
        fun onSubtitleTrackSelected(track: AudioTrack?)
        fun onZoomOut()
        fun onZoomIn()
        fun onTimeSelected(time: Long)
        fun onSettingsClosed()
        fun onPlaybackSpeedChanged(speed: Float)
        /**
         * highlight defaults to null, so a caller that seeks without a highlight may leave it out.
         */
        fun onSeek(position: Int, mode: SeekMode, highlight: Highlight? = null)
        fun isZoomed(): Boolean
        fun onProgressChanged(from: Int, to: Int)
        fun isInPictureInPicture(): Boolean
        fun onStartSeeking()
        fun onStopSeeking()
        fun onMenuOpened()
        fun onMenuClosed()
        fun onSettingsOpened()
        fun onViewDisplayed(viewType: DisplayedView)
        fun onPlayAgain()
        fun onRecommendationClicked(recommendation: Recommendation)
        fun onQualitySelected(quality: QualityHelper.QualityLevel?, persist: Boolean)
        fun onTimeRequested(time: Long)
        fun registerOverlayViews()

        /** The ads layer's controls were shown, or hidden with this fade, and an ad is on screen. */
        fun onShow() {}
        /**
         * The three ads-layer hooks default to no-ops, so a listener for the player's own controls
         * need not implement them.
         */
        fun onHide(animationDuration: Long) {}
        fun onAdsPlayed() {}

        /** What the player's controls (FtvUiManager) ask beside the above; the player has no cast session. */
        val isFullscreen: Boolean get() = false
        val isOverlayEnabled: Boolean get() = false
        val isSeekEnabled: Boolean get() = true
        val isCasting: Boolean get() = false
        /**
         * The default clicks map to onButtonClicked: live to TimeshiftToLive, next to Next,
         * previous to Prev. Overriding onButtonClicked alone therefore covers all three.
         */
        fun onLiveClick() = onButtonClicked(PlaybackAction.TimeshiftToLive)
        fun onNextClick() = onButtonClicked(PlaybackAction.Next)
        fun onPreviousClick() = onButtonClicked(PlaybackAction.Prev)
        /**
         * The remaining defaults, up to initCast, do nothing.
         */
        fun onSeekBarChanged(progress: Int, max: Int) {}
        fun onCloseRecommendations() {}
        fun onQualityClick() {}
        fun onSpeedClick() {}
        fun initCast(context: Context) {}
    }

    /**
     * Takes a nullable listener, so null can be passed to detach it.
     */
    fun setListener(listener: CastListener?)
    fun onBuilderReady(attrs: PlayerAttributes)
    fun onDisplayModeChanged(selectedMode: DisplayMode?)
    /**
     * Gets the new player state together with the media it applies to, which may be null.
     */
    fun onNewState(state: PlayerState, media: ContentRequest?)
    fun onNewMedia(ftvVideo: ContentRequest.FtvVideo)
    fun changeMedia(media: ContentRequest)
    fun onVideoStart(video: ContentRequest.FtvVideo)
    fun hideCurrentView(video: ContentRequest.FtvVideo?)
    fun showMenu(button: PlaybackAction)
    fun enableButton(item: ControlButton)
    fun disableButton(item: ControlButton)
    fun setAudioTracks(audioTracks: List<AudioTrack>?)
    fun setSubtitles(subtitles: List<AudioTrack>?)
    fun setQualities(qualities: List<AudioTrack>?)
    fun selectAudioTrack(track: AudioTrack?)
    fun selectSubtitle(track: AudioTrack?)
    fun setWatermarkBitmap(spritesheet: SpriteSheet?)
    fun setHighlights(highlights: HighlightList?)
    fun setBroadcastTime(broadcastTime: BroadcastTime?)
    /**
     * The segment list is required, while the broadcast time may be absent.
     */
    fun setTimeshiftRange(segmentList: TimeshiftSegmentList, time: BroadcastTime?)
    fun showPlayableState(timeshiftState: Playable)
    fun resetTimeshift()
    /**
     * Position and duration are Ints, and bufferedPosition may be null when no buffer value is
     * passed.
     */
    fun updateProgress(position: Int, duration: Int, bufferedPosition: Int?)
    fun updateQualityIndex(index: Int)
    /**
     * One call both shows or hides the midroll countdown and gives its seconds left.
     */
    fun displayMidrollCountdown(show: Boolean, remainingSeconds: Int)
    fun showTokenAlmostExpiredLayout()
    fun onBufferingStart()
    fun onBufferingEnd()
    fun onPaused(event: PauseCause?)
    fun showError(exception: FtvPlayerException, media: ContentRequest?)
    /**
     * Gets the stop cause together with the session, which may be null.
     */
    fun closeMedia(cause: StopCause, videoResource: FtvPlayerSession?)
    fun onPlaybackReady()
    fun setRestartInsteadOfResume(restart: Boolean)
    fun refreshProgress()
    fun onPlayerAttached()
    fun onPlayerDetached()
    fun closeSettingsMenu(): Boolean
    fun hasFocus(): Boolean
    fun setClickThroughVisible(visible: Boolean)
}
