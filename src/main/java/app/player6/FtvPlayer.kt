/*
 * Builds a video player front end around a playback manager. The constructor runs initialize(),
 * which creates a main-thread coroutine scope and a scheduler backed by web services. It then
 * creates an FtvPlayerManager whose callback object passes playback, ad, track and timeshift
 * events on to the UI controller, the ads controller and analytics. UI actions come back through
 * controllerListener, which turns each PlaybackAction into a manager call, a seek or a new
 * session. The view is held through a WeakReference set by attachView, and the lifecycle methods
 * pause, resume or tear down the manager, listeners and controllers. currentSession is assigned
 * only in playSession, which every replay, next, previous and recommendation path goes through.
 */
package app.player6

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.text.Cue
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.Highlight
import fr.telrobex.player.webservice.model.highlights.HighlightList
import fr.telrobex.player.webservice.service.abtest.ABTestWebService
import fr.telrobex.player.webservice.service.gateway.K7WebService
import fr.telrobex.player.webservice.service.geo.GeoWebService
import fr.telrobex.player.webservice.service.token.TokenizerWebService
import app.cast3.CastButton
import android.app.Dialog
import app.pip.PipOrigin
import app.playback.ExoVideoPlayer
import app.player.attributes.PlayerAttributes
import app.player.config.BorderStrokes
import app.player.config.PlayOrigin
import app.player.logging.PlayerLogger
import app.player.track.AudioTrack
import app.player.media.StopCause
import app.player.media.InterruptionCause
import app.player.media.PauseCause
import app.player.media.RenderTarget
import app.player.resources.AdsPlayerView
import app.player.resources.CastActions
import app.player.resources.ControlButton
import app.player.resources.Disposable
import app.player.resources.PauseRollView
import app.player.resources.PlaybackAction.FastBackward
import app.player.resources.PauserollHolder
import app.player.resources.PlaybackAction
import app.player.scheduler.AbTestScheduler
import app.player.scheduler.ContentRetrieverImpl
import app.player.scheduler.DaiRetriever
import app.player.scheduler.EpgRequestState
import app.player.scheduler.GeoLocator2
import app.player.scheduler.SchedulerImpl
import app.player.scheduler.TokenizerImpl
import app.player.scheduler.VideoPathValidator2
import app.player.scheduler.Workflow
import app.player.util.DeviceCapabilities
import app.player.util.findActivity
import app.player.util.HeadsetReceiver2
import app.player.util.QualityHelper
import app.player2.AdsConfigProvider
import app.player2.DefaultPlayerComponents
import app.player2.PlayerComponents
import app.player3.Analytics
import app.player3.FtvPlayerManager
import app.player3.PlayerSettingsStore
import app.player3.SeekScheduler
import app.player3.DaiManager
import app.player.state.PlayerState
import app.player.state.Playable
import app.subtitle.SubtitleStyler
import app.tracks.SelectionSource
import core.content.ContentRequest
import core.content.InternalMedia
import core.content.FtvPlayerSession
import core.content.Recommendation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import java.lang.ref.WeakReference

/**
 * The primary constructor takes the components factory explicitly. Every field that needs the
 * context is built by initialize() from the init block, so creating an instance already looks up
 * services, registers the headset receiver and creates the UI controller.
 */
open class FtvPlayer(
    context: Context,
    adsConfig: AdsConfigProvider?,
    userPreferencesRepository: PlayerSettingsStore,
    injector: PlayerComponents,
) : Player2 {

    /**
     * Secondary constructor: the ads config defaults to Player2.analytics, the settings store to
     * Player2.settings, and the components to a fresh DefaultPlayerComponents.
     */
    constructor(
        context: Context,
        adsConfig: AdsConfigProvider? = Player2.analytics,
        userPreferencesRepository: PlayerSettingsStore = Player2.settings,
    ) : this(context, adsConfig, userPreferencesRepository, DefaultPlayerComponents())

    private val userPreferences: PlayerSettingsStore
    private val injector: PlayerComponents
    /**
     * Assigned in initialize() before setUseTextureView and registerListeners run, because both
     * call into it. isReady and nearly every public method read it.
     */
    private lateinit var playerManager: FtvPlayerManager
    lateinit var attributes: PlayerAttributes
    lateinit var eventsManager: Analytics
    /**
     * Runs on Dispatchers.Main with a SupervisorJob, so one failing child does not cancel its
     * siblings; failures only reach the logging handler. stopPlayback cancels the children but
     * leaves the scope usable for later launches.
     */
    lateinit var cancellableCoroutineScope: CoroutineScope
    /**
     * Holds either a TextureView or a SurfaceView, chosen by setUseTextureView. attachPlayerView
     * inserts its view into the ratio frame, and setSurfaceVisibility hides or shows it.
     */
    private lateinit var playerSurface: RenderTarget
    /**
     * Set by playSession after prepareMedia. Retry, play again, progress updates and the timeshift
     * callbacks read the media from here; while it is null they do nothing.
     */
    private var currentSession: FtvPlayerSession? = null
    var overlayController: Disposable? = null
        private set
    /**
     * Weak, so the player does not keep a detached view alive. A null reference means no view is
     * attached, and playSession then refuses video sessions.
     */
    private var playerViewRef: WeakReference<FtvPlayerView>? = null
    var pauserollManager: PauseRollView? = null
        private set
    override val posterSource: BorderStrokes = BorderStrokes()
    /**
     * True once the manager holds a media request, whatever its playback state.
     */
    override val isReady: Boolean
        get() = this.playerManager.media != null
    /**
     * backArrowShown and fullscreen are kept by enableItem and disableItem. fullscreen starts true
     * in init and decides whether a newly built ads controller gets the fullscreen callbacks.
     */
    private var backArrowShown: Boolean = false
    private var fullscreen: Boolean = false
    private var backArrowListener: (() -> Unit)? = null
    private var config: AdsConfigProvider? = null
    open var context: Context? = null
    private var visibilityState: MutableLiveData<Boolean> = MutableLiveData(true)
    private lateinit var headsetReceiver: HeadsetReceiver2
    private var adsController: AdsPlayerView? = null
    private var castButton: CastButton? = null
    var controller: CastActions? = null
        private set
    /**
     * Created once in initialize from the ads module; it is null without a config or a module.
     * onVideoLoaded needs it, together with a controller, to build the DAI tracker.
     */
    private var daiRetriever: DaiRetriever? = null
    /**
     * Built in onVideoLoaded for DAI-workflow videos and otherwise left as it was. It receives
     * watch-time ticks, positions and video ids, and is reset on stop, error, stopPlayback and
     * resetPlayback.
     */
    private var watchTimeTracker: DaiManager? = null
    /**
     * Assigned in onPlayerCreated with the media duration. The FastBackward and FastForward
     * branches read it, so they need a player to have been created first.
     */
    private lateinit var backwardForwardManager: SeekScheduler

    /**
     * One listener serves three sources: the UI controller (through setListener), the ads
     * controller (through setAdsCallback) and the manager's onPlayerAction callback. SeekScheduler
     * also calls its onSeek.
     */
    val controllerListener: CastActions.CastListener =
        object : CastActions.CastListener {
            override fun hasNextVideo(): Boolean {
                return this@FtvPlayer.hasNextVideo()
            }

            override fun hasPreviousVideo(): Boolean {
                return this@FtvPlayer.hasPreviousVideo()
            }

            // Every button is first reported to analytics and passed to showMenu. Then the first
            // matching branch handles it and returns. FastBackward and FastForward are checked
            // last and do not return early; any other button stops after the reporting.
            override fun onButtonClicked(button: PlaybackAction) {
                this@FtvPlayer.eventsManager.onButton(button)
                this@FtvPlayer.controller?.showMenu(button)

                if (button is PlaybackAction.PictureInPicture) {
                    this@FtvPlayer.enterPictureInPicture(PipOrigin.PLAYER_BUTTON)
                    return
                }

                if (button is PlaybackAction.ClickThrough) {
                    this@FtvPlayer.watchTimeTracker?.openClickThrough()
                    // After a click-through, the preroll is marked done with true, in addition to
                    // opening the tracker's click-through.
                    this@FtvPlayer.playerManager.markPrerollDone(true)
                    return
                }

                if (button is PlaybackAction.Fullscreen) {
                    this@FtvPlayer.playerViewRef?.get()?.setFullscreenMode(button.toIn, FullscreenCause.CLICK)
                    return
                }

                if (button is PlaybackAction.ComingNext) {
                    this@FtvPlayer.eventsManager.onStartAfterAds()
                    this@FtvPlayer.playNextVideoFrom(PlayOrigin.COMING_NEXT)
                    return
                }

                if (button is PlaybackAction.Next) {
                    this@FtvPlayer.playNextVideoFrom(PlayOrigin.NEXT_BUTTON)
                    return
                }

                if (button is PlaybackAction.Prev) {
                    this@FtvPlayer.playPrevious()
                    return
                }

                if (button is PlaybackAction.Retry || button is PlaybackAction.Reload) {
                    // Retry and Reload replay the current request. Audio, non-live video and
                    // timeshiftable live video resume from the current position; a plain live
                    // stream restarts at the live point.
                    this@FtvPlayer.currentMedia()?.let { request ->
                        // Resume from the current position unless this is a plain live stream
                        if (request is ContentRequest.FtvAudio ||
                            !(request as ContentRequest.FtvVideo).isLive() ||
                            request.isTimeshiftable()
                        ) {
                            // Only a positive position overwrites the start offset. For example,
                            // 42000 becomes the new offset, while 0 (nothing played yet) keeps the
                            // offset already on the request.
                            if (this@FtvPlayer.playerManager.getCurrentPosition() > 0) {
                                request.setStartOffset(this@FtvPlayer.playerManager.getCurrentPosition())
                            }
                        }

                        // Plays a copy of the current session carrying the updated request.
                        // Without a current session nothing is replayed, even though the offset
                        // was already written onto the request.
                        this@FtvPlayer.currentSession?.let {
                            this@FtvPlayer.playSession(
                                it.copy(media = request),
                                if (button == PlaybackAction.Retry) PlayOrigin.RETRY_AFTER_ERROR
                                else PlayOrigin.RELAUNCH_AFTER_INACTIVITY
                            )
                        }
                    }
                    return
                }

                if (button is PlaybackAction.BackArrow) {
                    this@FtvPlayer.backArrowListener?.invoke()
                    return
                }

                // Transport and timeshift buttons need no local state, so they go straight to the
                // manager.
                if (button is PlaybackAction.Play ||
                    button is PlaybackAction.Pause ||
                    button is PlaybackAction.Stop ||
                    button is PlaybackAction.TimeshiftToBeginning ||
                    button is PlaybackAction.TimeshiftToLive ||
                    button is PlaybackAction.TimeshiftToProgramBeginning ||
                    button is PlaybackAction.PlayAgain
                ) {
                    this@FtvPlayer.playerManager.handleControlButton(button)
                    return
                }

                // Seeks go through SeekScheduler, which calls back into onSeek with a click seek
                // mode, so analytics and seekTo both run.
                if (button is PlaybackAction.FastBackward) {
                    this@FtvPlayer.backwardForwardManager.seekBackward(button.fromGesture)
                } else if (button is PlaybackAction.FastForward) {
                    this@FtvPlayer.backwardForwardManager.seekForward(button.fromGesture)
                }
            }

            // With no cast button, both cast helpers return null and no dialog or view is shown.
            override fun getCastDialog(context: Context): Dialog? {
                return this@FtvPlayer.castButton?.createRouteSelector(context)
            }

            override fun createCastButton(context: Context, colorStateList: ColorStateList): View? {
                return this@FtvPlayer.castButton?.createButtonView(context, colorStateList)
            }

            override fun onAudioTrackSelected(track: AudioTrack?) {
                this@FtvPlayer.playerManager.onMediaSelected(track, SelectionSource.UI)
            }

            override fun onSubtitleTrackSelected(track: AudioTrack?) {
                this@FtvPlayer.playerManager.onSubtitleSelected(track, SelectionSource.UI)
            }

            // Analytics receives the zoomed value from before the change, and then the view zooms
            // out. onZoomIn mirrors this with setZoomIn.
            override fun onZoomOut() {
                playerViewRef?.get()?.let { playerView ->
                    eventsManager.onZoomOn(playerView.zoomed)
                    playerView.setZoomOut(true)
                }
            }

            override fun onZoomIn() {
                playerViewRef?.get()?.let { playerView ->
                    eventsManager.onZoomOff(playerView.zoomed)
                    playerView.setZoomIn(true)
                }
            }

            override fun onTimeSelected(time: Long) {
                this@FtvPlayer.onTimeSelected(time)
            }

            override fun onSettingsClosed() {
                this@FtvPlayer.eventsManager.onInteractionDisplayed(false)
            }

            override fun onPlaybackSpeedChanged(speed: Float) {
                this@FtvPlayer.playerManager.setPlaybackSpeed(speed)
                this@FtvPlayer.eventsManager.onSpeedChanged(speed)
            }

            // Every seek phase is reported to analytics. ON_START_SEEK only reports; the other
            // modes move playback to the position.
            override fun onSeek(position: Int, mode: CastActions.SeekMode, highlight: Highlight?) {
                this@FtvPlayer.eventsManager.onSeek(position, mode, highlight)
                if (mode != CastActions.SeekMode.ON_START_SEEK) {
                    this@FtvPlayer.playerManager.seekTo(position)
                }
            }

            override fun isZoomed(): Boolean {
                return playerViewRef?.get()?.zoomed == true
            }

            // After a progress change is reported, the controller redraws its progress bar.
            override fun onProgressChanged(from: Int, to: Int) {
                this@FtvPlayer.eventsManager.onResize(from, to)
                this@FtvPlayer.controller?.refreshProgress()
            }

            // Always false in this class.
            override fun isInPictureInPicture(): Boolean {
                return false
            }

            // The start and stop of dragging are forwarded so the manager can handle ads during
            // the seek.
            override fun onStartSeeking() {
                this@FtvPlayer.playerManager.startSeekingAds()
            }

            override fun onStopSeeking() {
                this@FtvPlayer.playerManager.stopSeekingAds()
            }

            override fun onMenuOpened() {
                this@FtvPlayer.onMenuOpened()
            }

            override fun onMenuClosed() {
                this@FtvPlayer.onMenuClosed()
            }

            override fun onSettingsOpened() {
                this@FtvPlayer.eventsManager.onInteractionDisplayed(true)
            }

            // Loader, interruption, eco-mode, accessibility and settings views tell the manager
            // the controller is hidden. Only CONTROLLER reports it displayed. Every view type,
            // matched or not, also reaches the open onViewDisplayed hook.
            override fun onViewDisplayed(viewType: CastActions.DisplayedView) {
                when (viewType) {
                    CastActions.DisplayedView.LOADER -> this@FtvPlayer.playerManager.onControllerHidden()

                    CastActions.DisplayedView.INTERRUPTION -> this@FtvPlayer.playerManager.onControllerHidden()

                    CastActions.DisplayedView.CONTROLLER -> this@FtvPlayer.playerManager.onControllerDisplayed()

                    CastActions.DisplayedView.ECO_MODE,
                    CastActions.DisplayedView.ACCESSIBILITY,
                    CastActions.DisplayedView.SETTINGS -> this@FtvPlayer.playerManager.onControllerHidden()

                    else -> Unit
                }
                this@FtvPlayer.onViewDisplayed(viewType)
            }

            // Replays the current session unchanged with the play-again origin. Nothing is played
            // when no session was ever started.
            override fun onPlayAgain() {
                this@FtvPlayer.eventsManager.onToggleEnabled(true)
                this@FtvPlayer.currentSession?.let { this@FtvPlayer.playSession(it, PlayOrigin.PLAY_AGAIN_BUTTON) }
            }

            // A recommendation without a session is only reported to analytics.
            override fun onRecommendationClicked(recommendation: Recommendation) {
                this@FtvPlayer.eventsManager.onSourceSelected(recommendation.origin)
                recommendation.playerSession?.let { this@FtvPlayer.playSession(it, PlayOrigin.RECOMMENDATION) }
            }

            // The quality level and the persist flag are passed unchanged to the manager's
            // applySubtitle.
            override fun onQualitySelected(quality: QualityHelper.QualityLevel?, persist: Boolean) {
                this@FtvPlayer.playerManager.applySubtitle(quality, persist)
            }

            override fun onTimeRequested(time: Long) {
                this@FtvPlayer.onTimeRequested(time)
            }

            // Hands the manager the subtitle view and the three overlay containers of the attached
            // view. Nothing happens when no view is attached.
            override fun registerOverlayViews() {
                val playerView = this@FtvPlayer.playerViewRef?.get() ?: return
                this@FtvPlayer.playerManager.setObstructionViews(
                    listOf(
                        playerView.subtitleView,
                        playerView.widgetsFrameLayout,
                        playerView.adsWidgetsFrameLayout,
                        playerView.consoleFrameLayout
                    )
                )
            }
        }

    /**
     * The fields are assigned before initialize() because it reads context, config, injector and
     * userPreferences. fullscreen starts true, so the first ads controller offers the fullscreen
     * button.
     */
    init {
        fullscreen = true
        this.context = context
        this.config = adsConfig
        this.injector = injector
        this.userPreferences = userPreferencesRepository
        initialize()
    }

    /**
     * Forwards the listener to the analytics manager, which receives the player events.
     */
    open fun addListener(listener: PlayerListener) {
        this.eventsManager.setListener(listener)
    }

    /**
     * In this class the call only logs and returns false, so the PictureInPicture button has no
     * effect unless this is overridden.
     */
    open fun enterPictureInPicture(origin: PipOrigin): Boolean {
        PlayerLogger.log(
            Player2.TAG,
            "You need to enable the feature first. Please call FtvPlayer.enablePip(...)"
        )
        return false
    }

    fun isPlayingAd(): Boolean {
        return this.playerManager.isAdActive()
    }

    /**
     * A null session is ignored. Otherwise the session is played with the EXTERNAL origin.
     */
    override fun setListener(playerSession: FtvPlayerSession?) {
        playerSession?.let { this.playSession(it, PlayOrigin.EXTERNAL) }
    }

    open fun setMuted(mute: Boolean) {
        this.playerManager.setMuted(mute)
    }

    /**
     * onStop and onPause split the stop between them: DeviceCapabilities.shouldReleaseOnStop()
     * chooses which one calls stopPlayback, so it runs exactly once per pause-and-stop cycle.
     */
    override fun onStop() {
        if (DeviceCapabilities.shouldReleaseOnStop()) {
            this.stopPlayback()
        }
    }

    /**
     * Playback stops here only when the device does not defer it to onStop. The manager is
     * notified of the pause in both cases.
     */
    override fun onPause() {
        if (!DeviceCapabilities.shouldReleaseOnStop()) {
            this.stopPlayback()
        }
        this.playerManager.notifyPaused()
    }

    /**
     * Restarts DAI polling, notifies analytics, re-registers the listeners through resumePlayback,
     * then refreshes the fullscreen layout of the attached view.
     */
    override fun onResume() {
        this.watchTimeTracker?.restartPolling()
        this.eventsManager.onResume()
        this.resumePlayback()
        this.getPlayerView()?.refreshFullscreen()
    }

    /**
     * After this the context is null, so methods that dereference it with !! (playSession,
     * createController, setUseTextureView) throw if called.
     */
    override fun release() {
        this.context = null
        this.playerSurface.release()
        this.unregisterListeners()
        this.playerManager.destroy()
        releaseController()
        this.releaseAdsController()
        this.eventsManager.release()
        this.castButton?.release()
    }

    /**
     * Any current view is detached first: its player reference is cleared, the surface is removed
     * from its ratio frame and subtitles are hidden. Both controllers are then disabled. A null
     * argument leaves the player without a view.
     */
    override fun attachView(view: FtvPlayerView?) {
        this.getPlayerView()?.let { playerView ->
            playerView.player = null
            playerView.ratioFrameLayout.removeAllViews()
            playerView.subtitleView.visibility = View.GONE
        }
        this.playerViewRef = null
        this.controller?.disable()
        this.adsController?.disable()
        if (view != null) {
            this.playerViewRef = WeakReference(view)
            // Attaching is posted to the ratio frame's message queue, so it runs on a later
            // main-thread turn, not inside attachView.
            this.playerViewRef?.get()?.ratioFrameLayout?.post { attachPlayerView(view) }
        }
    }

    /**
     * Order: the view gets this player, the controllers move into their frames, and the surface
     * view replaces the ratio frame's contents. Then either the ads UI or the normal UI is shown.
     * Subtitles are styled only while the context is still set.
     */
    private fun attachPlayerView(it: FtvPlayerView) {
        this.playerViewRef?.get()?.player = this
        this.controller?.attachTo(it.widgetsFrameLayout)
        this.adsController?.attachTo(it.adsWidgetsFrameLayout)

        playerViewRef?.get()?.ratioFrameLayout?.removeAllViews()
        playerSurface.getView()?.let { view -> this.playerViewRef?.get()?.ratioFrameLayout?.addView(view) }
        controller?.onDisplayModeChanged(this.playerViewRef?.get()?.displayMode)

        if (this.playerManager.isAdActive()) {
            displayAdsManager()

            // While an ad plays, the manager also switches its display to the player frame of the
            // new view.
            this.playerManager.switchDisplayView(it.playerFrameLayout)
        } else {
            displayUiManager()
        }
        this.playerViewRef?.get()?.subtitleView?.let { subtitleView ->
            val applicationContext = this.context?.applicationContext
            if (applicationContext != null) {
                SubtitleStyler.applyCaptionStyle(applicationContext, subtitleView)
            }
        }
    }

    /**
     * Build order: analytics first, because the scheduler and manager take it. The manager comes
     * before setUseTextureView and registerListeners, which call into it. The UI controller comes
     * last.
     */
    private fun initialize() {
        val appContext = this.context!!.applicationContext
        this.attributes = PlayerAttributes(this.context!!, null)
        this.eventsManager = this.injector.createSettings(appContext!!)
        this.playerSurface = RenderTarget()
        // Coroutine failures in the scope are only logged; they neither rethrow nor cancel sibling
        // work.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            PlayerLogger.log(Player2.TAG, "CoroutineExceptionHandler: $exception")
        }

        this.cancellableCoroutineScope = CoroutineScope(
            Dispatchers.Main + SupervisorJob() + exceptionHandler
        )
        val abTestRetriever = AbTestScheduler(ABTestWebService.getService(appContext), appContext)
        val geoLocator = GeoLocator2(GeoWebService.getService(appContext), appContext)
        val contentRetriever = ContentRetrieverImpl(appContext, K7WebService.getService(appContext))
        val tokenizer = TokenizerImpl(TokenizerWebService.getService(appContext), appContext)
        val videoPathValidator = VideoPathValidator2(appContext)
        this.daiRetriever = this.config?.adsModule()?.createDaiRetriever(appContext)
        // The same EpgRequestState is passed to the scheduler and then assigned to the manager, so
        // both share it.
        val epgRequestState = EpgRequestState()
        val scheduler = SchedulerImpl(
            abTestRetriever, geoLocator, contentRetriever, tokenizer, videoPathValidator,
            this.daiRetriever, this.eventsManager, this.cancellableCoroutineScope, epgRequestState
        )

        // The manager reports every event through this object. Most methods forward to the
        // controller or the ads controller, and they do nothing while that controller is null.
        val callback: FtvPlayerManager.PlayerCallback = object : FtvPlayerManager.PlayerCallback {

            override fun onMediaStopped() {
                this@FtvPlayer.adsController?.hideAdsOverlay()
            }

            override fun onReleased() {
                this@FtvPlayer.overlayController?.dispose()
                this@FtvPlayer.controller?.resetTimeshift()
            }

            override fun onAdsInitialized() {
                // Ads initialisation replaces any existing ads controller with a new one.
                this@FtvPlayer.createAdsController()
            }

            override fun onMediaResumed() {
                this@FtvPlayer.adsController?.showAdsOverlay()
            }

            override fun showBufferingIndicator() {
                this@FtvPlayer.adsController?.onBufferingStart()
            }

            override fun hideBufferingIndicator() {
                this@FtvPlayer.adsController?.onBufferingEnd()
            }

            override fun onHighlightList(list: HighlightList?) {
                this@FtvPlayer.controller?.setHighlights(list)
                this@FtvPlayer.onHighlights(list)
            }

            // A SeekScheduler is built for each created player, with duration 0 when the request
            // has no media metadata. Analytics is told the player is ready only when the
            // underlying player exists.
            override fun onPlayerCreated(media: ContentRequest, player: ExoVideoPlayer) {
                this@FtvPlayer.backwardForwardManager =
                    this@FtvPlayer.createBackwardForwardManager(media.media?.duration ?: 0)
                val exo = player.getPlayer()
                if (exo != null) {
                    this@FtvPlayer.eventsManager.onPlayerReady(exo, player.bandwidthMeter)
                }
                this@FtvPlayer.controller?.changeMedia(media)
                this@FtvPlayer.getPlaybackExtension()
            }

            // A DAI tracker is built only when the video's workflow equals the DAI workflow value
            // and a controller, a DAI retriever and an ads module all exist. Otherwise the
            // previous tracker, if any, stays in place.
            override fun onVideoLoaded(ftvVideo: ContentRequest.FtvVideo) {
                this@FtvPlayer.controller?.onVideoStart(ftvVideo)
                val currentMedia = this@FtvPlayer.currentMedia()
                val video = (currentMedia?.infoOeuvre as? InfoOeuvreVideo)?.video
                if (video?.workflow == Workflow.WORKFLOW_DAI.value) {
                    val controller = this@FtvPlayer.controller
                    if (controller != null) {
                        val daiRetriever = this@FtvPlayer.daiRetriever
                        if (daiRetriever != null) {
                            val module = this@FtvPlayer.config?.adsModule()
                            val tracker = if (module != null) {
                                module.createDaiManager(
                                    this@FtvPlayer.context!!, controller, daiRetriever,
                                    this@FtvPlayer.cancellableCoroutineScope.coroutineContext,
                                    this@FtvPlayer.eventsManager
                                )
                            } else {
                                null
                            }
                            this@FtvPlayer.watchTimeTracker = tracker
                        }
                    }
                }

                // The tracker receives the video id, or null when the current media is not a
                // FtvVideo.
                watchTimeTracker?.onAdIdChanged((this@FtvPlayer.currentMedia() as? ContentRequest.FtvVideo)?.getVideoId())
                // Analytics gets the display mode with true only when the view reports both a mode
                // and a fullscreen cause.
                this@FtvPlayer.playerViewRef?.get()?.displayMode?.let { displayMode ->
                    this@FtvPlayer.playerViewRef?.get()?.fullScreenCauseBy?.let {
                        this@FtvPlayer.eventsManager.onDisplayMode(displayMode, it, true)
                    }
                }
            }

            // This callback and the four after it pass their track list or selected track
            // unchanged to the controller setter named in each.
            override fun onSubtitleTracks(list: List<AudioTrack>?) {
                this@FtvPlayer.controller?.setQualities(list)
            }

            override fun onFilteredTracks(list: List<AudioTrack>?) {
                this@FtvPlayer.controller?.setSubtitles(list)
            }

            override fun onAudioTracks(list: List<AudioTrack>?) {
                this@FtvPlayer.controller?.setAudioTracks(list)
            }

            override fun onCurrentMediaChanged(track: AudioTrack?) {
                this@FtvPlayer.controller?.selectAudioTrack(track)
            }

            override fun onNextMediaChanged(track: AudioTrack?) {
                this@FtvPlayer.controller?.selectSubtitle(track)
            }

            override fun onSpriteSheet(sheet: SpriteSheet?) {
                this@FtvPlayer.controller?.setWatermarkBitmap(sheet)
            }

            override fun displayClickThrough(show: Boolean) {
                this@FtvPlayer.adsController?.displayClickThrough(show)
            }

            override fun onPlayerAction(button: PlaybackAction) {
                this@FtvPlayer.controllerListener.onButtonClicked(button)
            }

            override fun displayMidrollCountdown(show: Boolean, progress: Int) {
                this@FtvPlayer.controller?.displayMidrollCountdown(show, progress)
            }

            override fun onWatchTimeTick(watchedTime: Int) {
                this@FtvPlayer.watchTimeTracker?.onWatchTimeTick(watchedTime)
            }

            override fun preloadPauserollImage(imageUrl: String?) {
                this@FtvPlayer.pauserollManager?.preloadPauserollImage(imageUrl)
            }

            override fun getVideoContainer(): FrameLayout? {
                return this@FtvPlayer.getPlayerView()?.playerFrameLayout
            }

            // Wires the pauseroll view with three callbacks back into the manager: image error,
            // image success and notifyPauseroll. This happens only when the attached view has a
            // pauseroll slot and a pauseroll manager exists.
            override fun onPauserollList(url: String?) {
                this@FtvPlayer.playerViewRef?.get()?.adsPauseroll
                    ?.let { adsPauseroll ->
                        this@FtvPlayer.pauserollManager?.attachCompose(
                            adsPauseroll, url,
                            { this@FtvPlayer.playerManager.notifyPauserollImageError() },
                            { this@FtvPlayer.playerManager.notifyPauserollImageSuccess() },
                            { this@FtvPlayer.playerManager.notifyPauseroll() })
                    }
            }

            // Always false in this class.
            override fun isSeekEnabled(): Boolean {
                return false
            }

            override fun onPauserollClicked(clickThroughUrl: String) {
                this@FtvPlayer.pauserollManager?.showText(clickThroughUrl)
            }

            override fun onPaused(cause: PauseCause) {
                this@FtvPlayer.controller?.onPaused(cause)
                this@FtvPlayer.getPlaybackExtension()
            }

            override fun onPlayerReleased() {
                this@FtvPlayer.releaseAdsController()
            }

            override fun onStartPlayingPreroll() {
                this@FtvPlayer.displayAdsManager()
            }

            // The DAI tracker is reset with true before the controller shows the error.
            override fun onError(exception: FtvPlayerException, media: ContentRequest?) {
                val tracker = this@FtvPlayer.watchTimeTracker
                if (tracker != null) {
                    tracker.reset(true)
                }
                this@FtvPlayer.controller?.showError(exception, media)
            }

            // isSkipped becomes the flag passed to the controller's enable().
            override fun onPrerollDone(isSkipped: Boolean) {
                this@FtvPlayer.displayUiManager(isSkipped)
            }

            // The video height also sets the controller's quality index and the analytics maximum
            // quality height.
            override fun onVideoSizeChanged(width: Int, height: Int, pixelRatio: Float) {
                this@FtvPlayer.playerViewRef?.get()?.onVideoSizeChanged(width, height, pixelRatio)
                this@FtvPlayer.controller?.updateQualityIndex(height)
                this@FtvPlayer.eventsManager.setMaxQualityHeight(height)
            }

            override fun onPlaybackStarted() {
                this@FtvPlayer.controller?.onPlaybackReady()
                this@FtvPlayer.getPlaybackExtension()
            }

            override fun onWatchTimeReset() {
                this@FtvPlayer.controller?.setRestartInsteadOfResume(true)
            }

            override fun onBufferingStart() {
                this@FtvPlayer.controller?.onBufferingStart()
            }

            override fun onTokenAlmostExpired() {
                this@FtvPlayer.controller?.showTokenAlmostExpiredLayout()
            }

            override fun onBufferingEnd() {
                this@FtvPlayer.controller?.onBufferingEnd()
            }

            // The tracker is reset on every stop. Auto-next runs only when the media reached its
            // end and the controller has focus. In that case playSession has already replaced
            // currentSession, so closeMedia receives the new session.
            override fun onStopped(cause: StopCause) {
                val tracker = this@FtvPlayer.watchTimeTracker
                if (tracker != null) {
                    tracker.reset(true)
                }
                if (cause == StopCause.MediaEndReached) {
                    val controller = this@FtvPlayer.controller
                    if (controller != null && controller.hasFocus()) {
                        this@FtvPlayer.playNextVideoFrom(PlayOrigin.AUTO_NEXT)
                    }
                }
                this@FtvPlayer.controller?.closeMedia(cause, this@FtvPlayer.currentSession)
                if (cause == StopCause.MediaEndReached) {
                    this@FtvPlayer.getPlaybackExtension()
                }
            }

            override fun onCues(list: List<Cue>?) {
                this@FtvPlayer.playerViewRef?.get()?.subtitleView?.setCues(list)
            }

            override fun onPositionUpdated(playedPosition: Int, liveEdgeOffset: Int?, bufferedPosition: Int?) {
                this@FtvPlayer.onPositionUpdated(playedPosition, liveEdgeOffset, bufferedPosition)
            }

            // Broadcast times, content-type changes and timeshift segments reach the controller
            // only when the current media is timeshiftable.
            override fun onBroadcastChanged(time: BroadcastTime) {
                this@FtvPlayer.currentSession?.media?.let {
                    if (it.isTimeshiftable()) {
                        this@FtvPlayer.controller?.setBroadcastTime(time)
                    }
                }
            }

            override fun onContentTypeChanged(timeshiftState: Playable) {
                this@FtvPlayer.currentSession?.media?.let {
                    if (it.isTimeshiftable()) {
                        this@FtvPlayer.controller?.showPlayableState(timeshiftState)
                    }
                }
            }

            override fun onPlayerStateUpdated(state: PlayerState) {
                this@FtvPlayer.onPlayerStateChanged(state)
            }

            override fun onMediaPaused() {
                this@FtvPlayer.adsController?.onMediaPaused(null)
            }

            // With no ads controller the impression is dropped. Audio media is passed as null.
            override fun onAdsImpression(adsType: AdsType, count: Int?) {
                val ads = this@FtvPlayer.adsController ?: return
                run {
                    ads.playAds(
                        adsType,
                        this@FtvPlayer.currentMedia() as? ContentRequest.FtvVideo,
                        count
                    )
                }
            }

            override fun onTimeshiftSegments(segmentList: TimeshiftSegmentList, time: BroadcastTime?) {
                this@FtvPlayer.currentSession?.media?.let {
                    if (it.isTimeshiftable()) {
                        this@FtvPlayer.controller?.setTimeshiftRange(segmentList, time)
                    }
                }
            }

            override fun onCountdownUpdated(timeRemaining: Int) {
                this@FtvPlayer.adsController?.onCountdownUpdated(timeRemaining)
            }
        }

        val playerAttributes = this.attributes
        val scope = this.cancellableCoroutineScope
        this.config?.customConfig()
        val events = this.eventsManager
        val adsModule = this.config?.adsModule()

        // Takes the shared scope, scheduler and content retriever built above, so the manager and
        // the scheduler run their work in the same coroutine scope.
        this.playerManager = FtvPlayerManager(
            appContext,
            playerAttributes,
            callback,
            scheduler,
            contentRetriever,
            scope,
            null,
            eventsManager = events,
            userPreferencesRepository = this.userPreferences,
            adsModule = adsModule
        )
        this.playerManager.epgRequestState = epgRequestState
        // Unplugging a headset pauses playback with a HeadsetUnplugged cause.
        val headsetListener = object : HeadsetReceiver2.Listener {
            override fun onHeadsetUnplugged() {
                this@FtvPlayer.playerManager.pauseForCause(PauseCause.HeadsetUnplugged)
            }
        }

        this.headsetReceiver = HeadsetReceiver2(appContext, headsetListener)

        // Needs playerManager to be set, because it hands the chosen surface to the manager.
        setUseTextureView(this.attributes.getUseTextureView())

        // The listeners are registered before the modules and the UI controller exist. At that
        // point no view is attached, so the controller display-mode step in registerListeners does
        // nothing.
        registerListeners()
        setUpModules()
        createUiController()
    }

    open fun setUpModules() {
        this.config?.setUp()
    }

    /**
     * Releases any existing controller and asks createController for a pair: the controller
     * itself, and a holder whose pauseroll views fill overlayController and pauserollManager.
     * Display mode is synced only when a view reference exists.
     */
    open fun createUiController() {
        controller?.release()

        val created = createController()
        if (created != null) {
            controller = created.first
            overlayController = created.second.pauserollUi
            pauserollManager = created.second.pauserollComposeUi
        }

        controller?.setListener(controllerListener)

        controller?.onBuilderReady(attributes)
        playerViewRef?.let { playerView ->
            controller?.onDisplayModeChanged(playerView.get()?.displayMode)
        }
    }

    /**
     * Clears the session-started flag, resets the manager and hard-resets the tracker. playSession
     * runs this before giving the manager the new session.
     */
    fun resetPlayback() {
        this.attributes.setSessionStarted(false)
        this.playerManager.resetPlayer()
        watchTimeTracker?.reset(true)
    }

    private fun releaseAdsController() {
        this.adsController?.release()
        this.adsController = null
    }

    fun releaseController() {
        controller?.release()
        controller = null
    }

    /**
     * Mirrors enableItem: the button is removed from both controllers and the matching flag
     * cleared, so a later ads controller is built without the fullscreen callback.
     */
    open fun disableItem(item: ControlButton) {
        controller?.disableButton(item)
        adsController?.removeCallbacks(item)

        if (item == ControlButton.FULLSCREEN) fullscreen = false
        if (item == ControlButton.BACK_ARROW) backArrowShown = false
    }

    /**
     * Routes the volume keys to the music stream while the player is active. It then re-registers
     * the listeners, restores zoom, asks the manager to resume and tells the controller it is
     * attached.
     */
    fun resumePlayback() {
        this.getActivity()?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
        registerListeners()
        this.getPlayerView()?.updateZoomState()
        this.playerManager.onResumeRequested()
        controller?.onPlayerAttached()
    }

    /**
     * Returns null in this class; its callers ignore the result.
     */
    fun getPlaybackExtension(): Any? {
        return null
    }

    /**
     * Cancels running coroutines but keeps the scope alive, resets the tracker with false instead
     * of true, and gives the volume keys back.
     */
    fun stopPlayback() {
        this.cancellableCoroutineScope.coroutineContext.cancelChildren()
        this.watchTimeTracker?.reset(false)
        val activity = this.getActivity()
        // Hands the volume keys back to the default stream.
        activity?.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE)
        controller?.onPlayerDetached()
        this.unregisterListeners()
        val cast = castButton
        // Local playback is paused unless a cast button exists and is checked; while casting, the
        // stream keeps going.
        if (cast == null || (cast != null && !cast.isChecked())) {
            this.playerManager.pauseForInvisibleView()
        }
    }

    /**
     * Both checks depend on getNextSession and getPreviousSession, which return null in this
     * class.
     */
    open fun hasNextVideo(): Boolean {
        return this.getNextSession() != null
    }

    fun hasPreviousVideo(): Boolean {
        return this.getPreviousSession() != null
    }

    private fun getPlayerView(): FtvPlayerView? {
        return this.playerViewRef?.get()
    }

    open fun enableItem(item: ControlButton) {
        controller?.enableButton(item)
        adsController?.addCallbacks(item)

        if (item == ControlButton.FULLSCREEN) fullscreen = true
        if (item == ControlButton.BACK_ARROW) backArrowShown = true
    }

    /**
     * Enables the back-arrow button and stores the callback. createAdsController also checks this
     * callback to add the back arrow to a new ads controller.
     */
    open fun setOnBackArrowClicked(onBackArrowClicked: () -> Unit) {
        enableItem(ControlButton.BACK_ARROW)
        backArrowListener = onBackArrowClicked
    }

    fun getActivity(): Activity? = findActivity(this.context)

    /**
     * Called from release and stopPlayback. registerListeners reverses it.
     */
    fun unregisterListeners() {
        this.headsetReceiver.unregister()
        this.playerManager.stopTickers()
    }

    private fun currentMedia() = this.playerManager.media

    /**
     * Returns null in this class, so next-video actions do nothing unless a subclass overrides it.
     * An IndexOutOfBoundsException is logged rather than thrown.
     */
    open fun getNextSession(): FtvPlayerSession? {
        try {
            this.currentMedia() is ContentRequest.FtvVideo
        } catch (e: IndexOutOfBoundsException) {
            PlayerLogger.logError(Player2.TAG, "IndexOutOfBoundsException when trying to get next video", e)
        }
        return null
    }

    open fun getPreviousSession(): FtvPlayerSession? {
        try {
            this.currentMedia() is ContentRequest.FtvVideo
        } catch (e: IndexOutOfBoundsException) {
            PlayerLogger.logError(Player2.TAG, "IndexOutOfBoundsException when trying to get previous video", e)
        }
        return null
    }

    open fun onTimeSelected(time: Long) {}

    open fun onMenuOpened() {}

    open fun onTimeRequested(time: Long) {}

    open fun onMenuClosed() {}

    /**
     * The next media is cast to FtvVideo for analytics, so a non-video next session throws here
     * before it plays.
     */
    private fun playNextVideoFrom(origin: PlayOrigin) {
        val next = this.getNextSession()
        if (next != null) {
            val media = next.media
            this.eventsManager.onNextVideo(media as ContentRequest.FtvVideo)
            this.playSession(next, origin)
        }
    }

    private fun playPrevious() {
        val previous = this.getPreviousSession()
        if (previous != null) {
            val media = previous.media
            this.eventsManager.onPreviousVideo(media as ContentRequest.FtvVideo)
            this.playSession(previous, PlayOrigin.PREVIOUS_BUTTON)
        }
    }

    open fun onViewDisplayed(type: CastActions.DisplayedView) {
    }

    open fun onHighlights(list: HighlightList?) {
    }

    /**
     * The controller receives the played position, the session's start offset and the buffered
     * position passed in as maxPosition. The tracker prefers the live-edge offset: played 120 with
     * offset 30 gives 30, and a null offset gives 120.
     */
    private fun onPositionUpdated(position: Int, watchPosition: Int?, maxPosition: Int?) {
        val currentSession = this.currentSession
        if (currentSession != null) {
            currentSession.media.startOffset().let { offset ->
                controller?.updateProgress(position, offset, maxPosition)
            }
        }

        this.watchTimeTracker?.onPositionChanged(watchPosition ?: position)
    }

    /**
     * Updates the view background for the current media, passes the new state to the controller,
     * and keeps the screen on only while the state reports playing.
     */
    private fun onPlayerStateChanged(state: PlayerState) {
        this.currentMedia()?.let { this.getPlayerView()?.updateBackground(it) }

        controller?.onNewState(state, this.currentMedia())

        getActivity()?.let {
            if (state.isPlaying()) {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Order: guard, prepareMedia, record the session, handle casting, then reset and start the
     * manager. A video session needs an attached view; without one the call only logs.
     */
    fun playSession(
        playerSession: FtvPlayerSession, playOrigin: PlayOrigin,
    ) {
        if (playerSession.media is ContentRequest.FtvVideo && this.playerViewRef == null) {
            PlayerLogger.log(
                Player2.TAG,
                "mPlayerView is null, please call setPlayerView(FtvFtvPlayerView?) before setting a video"
            )
            return
        }
        this.prepareMedia(playerSession, playOrigin)
        this.currentSession = playerSession
        if (playerSession.media is ContentRequest.FtvVideo) {
            this.castButton?.setDialogListener(playerSession.media)
            val cast = this.castButton
            // While casting, a video is recorded and shown on the cast route only. The local
            // player is not reset or restarted.
            if (cast != null && cast.isChecked()) {
                this.controller?.hideCurrentView(playerSession.media)
                return
            }
            val type = playerSession.media.type
            val url = playerSession.media.media?.url
            val workflow = playerSession.media.media?.workflow
            val live = playerSession.media.media?.live
            PlayerLogger.log(Player2.TAG, "$type / $url / $workflow / $live")
        } else {
            // A non-video session releases an active cast button and then plays locally.
            val cast = this.castButton
            if (cast != null && cast.isChecked()) {
                this.castButton?.release()
            }
        }
        this.resetPlayback()
        this.eventsManager.setMediaItem(playerSession.media)
        val events = this.eventsManager
        val context = this.context!!
        // Analytics is re-initialised for every session with the injector, context, session,
        // attributes and scope. The context must still be set, which it no longer is after
        // release().
        events.initialize(injector, context, playerSession, this.attributes, this.cancellableCoroutineScope)
        this.playerManager.setPlayerSession(playerSession)
        if (playerSession.media is ContentRequest.FtvVideo) {
            this.controller?.onNewMedia(playerSession.media)
        }
    }

    /**
     * Hides the surface and subtitles, enables the ads controller, disables the main controller
     * and zooms out.
     */
    open fun displayAdsManager() {
        this.setSurfaceVisibility(View.GONE)
        this.adsController?.enable(false)
        this.adsController?.setPauseRollListener(this.playerViewRef?.get()?.displayMode)
        this.controller?.disable()
        this.playerViewRef?.get()?.setZoomOut()
    }

    /**
     * The reverse of displayAdsManager. controllerEnabled is passed straight to the controller's
     * enable().
     */
    private fun displayUiManager(controllerEnabled: Boolean = false) {
        this.setSurfaceVisibility(View.VISIBLE)
        this.adsController?.disable()
        this.controller?.enable(controllerEnabled)
        this.playerViewRef?.get()?.updateZoomState()
    }

    /**
     * The surface and the subtitle view always share one visibility, so subtitles never show over
     * a hidden video.
     */
    fun setSurfaceVisibility(visibility: Int) {
        this.playerSurface.getView()?.visibility = visibility
        this.playerViewRef?.get()?.subtitleView?.visibility = visibility
    }

    /**
     * Records the origin on the media. For video, it also fills the playlist position and picks
     * the playback type: RECOMMENDATION for that origin, SINGLE for all others.
     */
    fun prepareMedia(playerSession: FtvPlayerSession, origin: PlayOrigin) {
        playerSession.media.playOrigin = origin
        if (playerSession.media is ContentRequest.FtvVideo) {
            this.setVideoPosition(playerSession.media)

            playerSession.media.playbackType =
                if (origin == PlayOrigin.RECOMMENDATION) ContentRequest.FtvVideo.PlaybackType.RECOMMENDATION
                else ContentRequest.FtvVideo.PlaybackType.SINGLE
        }
    }

    /**
     * The base pair (index, count) is (null, null), which setVideoPosition turns into an empty
     * index string and a null count.
     */
    open fun getVideoPosition(video: ContentRequest.FtvVideo): Pair<Int?, Int?> {
        return Pair(null, null)
    }

    /**
     * A back press first closes an open settings menu. It then leaves fullscreen unless fullscreen
     * was forced as FULLSCREEN_ONLY. false lets the caller handle the press.
     */
    open fun handleBackPress(): Boolean {
        if (controller?.closeSettingsMenu() == true) return true
        val isFullscreen = playerViewRef?.get()?.isFullscreen() == true
        if (isFullscreen && this.playerViewRef?.get()
                ?.fullScreenCauseBy != FullscreenCause.FULLSCREEN_ONLY
        ) {
            this.playerViewRef?.get()?.setFullscreenMode(false, FullscreenCause.BACK)
            return true
        }
        return false
    }

    /**
     * Exactly one of the two views is non-null afterwards, and the renderer is handed to the
     * manager again. The new view enters the layout only when attachPlayerView next runs.
     */
    open fun setUseTextureView(useTextureView: Boolean) {
        attributes.setUseTextureView(useTextureView)
        if (attributes.getUseTextureView()) {
            playerSurface.textureView = TextureView(context!!)
            playerSurface.surfaceView = null
        } else {
            playerSurface.surfaceView = SurfaceView(context)
            playerSurface.textureView = null
        }
        playerManager.setRenderer(playerSurface)
    }

    /**
     * Replaces any previous ads controller. The new one is attached to the view if present and
     * left disabled until displayAdsManager enables it. Back-arrow and fullscreen callbacks follow
     * the stored listener and flag.
     */
    private fun createAdsController() {
        this.releaseAdsController()
        val ads = this.buildAdsController()
        this.adsController = ads
        ads?.setAdsCallback(controllerListener)
        this.adsController?.let { adsView ->
            adsView.setOptions(null)
            this.playerViewRef?.get()?.let { playerView ->
                adsView.attachTo(playerView.adsWidgetsFrameLayout)
            }
            adsView.disable()
        }
        if (backArrowListener != null) {
            this.adsController?.addCallbacks(ControlButton.BACK_ARROW)
        }
        if (fullscreen) {
            this.adsController?.addCallbacks(ControlButton.FULLSCREEN)
        } else {
            this.adsController?.removeCallbacks(ControlButton.FULLSCREEN)
        }
    }

    /**
     * Analytics is told only when a cause is given, with false. onVideoLoaded uses true for the
     * same event.
     */
    override fun onDisplayModeChanged(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause?) {
        this.controller?.onDisplayModeChanged(displayMode)
        this.adsController?.setPauseRollListener(displayMode)
        fullScreenCauseBy?.let { this.eventsManager.onDisplayMode(displayMode, it, false) }
    }

    /**
     * The duration is captured when the scheduler is built. Both seek methods ignore fromGesture
     * and report a click mode. Their seconds value reaches onSeek as the position and then seekTo.
     */
    private fun createBackwardForwardManager(duration: Int): SeekScheduler {
        return SeekScheduler(object : SeekScheduler.SeekPlayer {
            override fun seekBackward(seconds: Int, fromGesture: Boolean) {
                this@FtvPlayer.controllerListener.onSeek(seconds, CastActions.SeekMode.BACKWARD_FROM_CLICK)
            }

            override fun seekForward(seconds: Int, fromGesture: Boolean) {
                this@FtvPlayer.controllerListener.onSeek(seconds, CastActions.SeekMode.FORWARD_FROM_CLICK)
            }

            override val currentPosition: Long
                get() = this@FtvPlayer.playerManager.getCurrentPosition().toLong()

            override val duration: Int?
                get() = duration
        })
    }

    /**
     * Called from initialize and resumePlayback. It syncs the controller display mode, registers
     * the headset receiver and tells the manager to resume watch tracking.
     */
    fun registerListeners() {
        playerViewRef?.let { playerView ->
            controller?.onDisplayModeChanged(playerView.get()?.displayMode)
        }
        this.headsetReceiver.register()
        this.playerManager.notifyResumeWatch()
    }

    /**
     * Stores a one-based index string: index 0 becomes "1", 4 becomes "5", and null becomes "".
     * The count is copied as given.
     */
    fun setVideoPosition(video: ContentRequest.FtvVideo) {
        val position: Pair<Int?, Int?> = getVideoPosition(video)
        val index = position.first
        val count = position.second
        video.playlistIndex = index?.plus(1)?.toString() ?: ""
        video.playlistCount = count
    }

    /**
     * Returns null when there is no config or no UI factory. createUiController then builds no new
     * controller.
     */
    fun createController(): Pair<CastActions, PauserollHolder>? {
        val factory = config?.uiFactory() ?: return null
        val context = this.context!!
        val events = this.eventsManager
        config?.customConfig()
        return factory.createController(context, events, null)
    }

    /**
     * Null without a config or UI factory, so no ads UI is shown during ads.
     */
    private fun buildAdsController(): AdsPlayerView? = config?.uiFactory()?.createControlView(context!!, eventsManager)
}
