package app.player6

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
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
import app.analytics.InteractionType
import app.cast3.CastButton
import app.cast3.CastDialog
import app.extension.PlaybackExtension
import app.pip.PipOrigin
import app.playback.ExoVideoPlayer
import app.player.config.Attributes
import app.player.config.PlayOrigin
import app.player.config.PlaybackType
import app.player.logging.PlayerLogger
import app.player.media.AudioTrack
import app.player.media.EndCause
import app.player.media.InterruptionCause
import app.player.media.PauseCause
import app.player.media.RenderTarget
import app.player.resources.AdsPlayerView
import app.player.resources.CastActions
import app.player.resources.ControlButton
import app.player.resources.Disposable
import app.player.resources.PauseRollView
import app.player.resources.PauserollHolder
import app.player.resources.PlaybackAction
import app.player.scheduler.AbTestRetriever
import app.player.scheduler.ContentRetriever
import app.player.scheduler.DaiRetriever
import app.player.scheduler.EpgRequestState
import app.player.scheduler.GeoLocator2
import app.player.scheduler.SchedulerImpl
import app.player.scheduler.TokenizerImpl
import app.player.scheduler.VideoPathValidator2
import app.player.scheduler.Workflow
import app.player.util.DeviceCapabilities
import app.player.util.DisplayCutoutHelper
import app.player.util.HeadsetReceiver2
import app.player.util.QualityHelper
import app.player2.AdsConfigProvider
import app.player2.DefaultPlayerComponents
import app.player2.PlayerComponents
import app.player3.Analytics
import app.player3.PlayerManager
import app.player3.PlayerSettingsStore
import app.player3.SeekScheduler
import app.player3.WatchTimeTracker
import app.state.PlayerState
import app.state.TimeshiftState
import app.subtitle.SubtitleStyler
import app.tracks.SelectionSource
import core.content.ContentRequest
import core.content.InternalMedia
import core.content.PlayerSession
import core.content.Recommendation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import p70.a1_2
import p70.k
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import java.lang.ref.WeakReference

/**
 * Wires the scheduler, PlayerManager, UI controller and ads controller into one player. Everything
 * is built in init through initialize(), so the lateinit fields are set before any public method
 * can run.
 */
open class BasePlayer(
    context: Context,
    adsConfig: AdsConfigProvider?,
    userPreferencesRepository: PlayerSettingsStore,
    injector: PlayerComponents,
) : Player2 {

    /**
     * Fills in the default ads config and settings store and uses DefaultPlayerComponents as the
     * injector.
     */
    constructor(
        context: Context,
        adsConfig: AdsConfigProvider? = Player2.defaultAdsConfig(),
        userPreferencesRepository: PlayerSettingsStore = Player2.defaultUserPreferences(),
    ) : this(context, adsConfig, userPreferencesRepository, DefaultPlayerComponents())

    private val userPreferences: PlayerSettingsStore
    private val injector: PlayerComponents
    private lateinit var playerManager: PlayerManager
    override lateinit var attributes: Attributes
    lateinit var eventsManager: Analytics
    lateinit var cancellableCoroutineScope: CoroutineScope
    private lateinit var playerSurface: RenderTarget
    private var currentSession: PlayerSession? = null
    var overlayController: Disposable? = null
        private set
    /**
     * The player view is held weakly and re-read with get() at every use, so each caller must
     * tolerate it having gone away.
     */
    private var playerViewRef: WeakReference<PlayerFrameLayout>? = null
    var pauserollManager: PauseRollView? = null
        private set
    private var backArrowShown: Boolean = false
    private var fullscreen: Boolean = false
    private var backArrowListener: (() -> Unit)? = null
    private var config: AdsConfigProvider? = null
    open var context: Context? = null
    private var visibilityState: MutableLiveData<Boolean> = MutableLiveData(true)
    private lateinit var headsetReceiver: HeadsetReceiver2
    private var adsController: AdsPlayerView? = null
    private var adsManager: CastButton? = null
    var controller: CastActions? = null
        private set
    private var daiRetriever: DaiRetriever? = null
    private var watchTimeTracker: WatchTimeTracker? = null
    private lateinit var backwardForwardManager: SeekScheduler

    /**
     * One listener serves both the UI controller and the ads controller, and
     * PlayerCallback.onButtonClicked forwards here too, so every button press goes through this
     * single dispatch.
     */
    val controllerListener: CastActions.CastListener =
        object : CastActions.CastListener {
            override fun hasNextVideo(): Boolean {
                return this@BasePlayer.hasNextVideo()
            }

            override fun hasPreviousVideo(): Boolean {
                return this@BasePlayer.hasPreviousVideo()
            }

            override fun onButtonClicked(button: PlaybackAction) {
                // Analytics and the controller see every button, including those no branch below
                // handles, before the action runs.
                this@BasePlayer.eventsManager.onButtonClicked(button)
                this@BasePlayer.controller?.onButtonClicked(button)

                // Each branch returns, so a button triggers at most one action.
                if (button is PlaybackAction.ClickThrough) {
                    this@BasePlayer.enterPictureInPicture(PipOrigin.PLAYER_BUTTON)
                    return
                }

                if (button is PlaybackAction.BackArrow) {
                    this@BasePlayer.watchTimeTracker?.skip()
                    this@BasePlayer.playerManager.skipAd()
                    return
                }

                if (button is PlaybackAction.Fullscreen) {
                    this@BasePlayer.playerViewRef?.get()?.setFullscreen(button.isFullscreen(), FullscreenCause.CLICK)
                    return
                }

                if (button is PlaybackAction.ComingNext) {
                    this@BasePlayer.eventsManager.onComingNext(InteractionType.CLIC)
                    this@BasePlayer.playNextVideoFrom(PlayOrigin.COMING_NEXT)
                    return
                }

                if (button is PlaybackAction.Next) {
                    this@BasePlayer.playNextVideoFrom(PlayOrigin.NEXT_BUTTON)
                    return
                }

                if (button is PlaybackAction.Prev) {
                    this@BasePlayer.playPrevious()
                    return
                }

                // Retry and Reload relaunch the current session. The position is kept for audio,
                // on-demand video and timeshiftable live, while plain live restarts at the live
                // edge. Any media that is not Audio is treated as Video here.
                if (button is PlaybackAction.Retry || button is PlaybackAction.Reload) {
                    this@BasePlayer.currentMedia()?.let { request ->
                        // Resume from the current position unless this is a plain live stream
                        if (request is ContentRequest.Audio ||
                            !(request as ContentRequest.Video).isLive() ||
                            request.isTimeshiftable()
                        ) {
                            // A position of 0 is not written, so a start position already set on
                            // the request stays as it was.
                            if (this@BasePlayer.playerManager.getCurrentPosition() > 0L) {
                                request.setStartPosition(this@BasePlayer.playerManager.getCurrentPosition())
                            }
                        }

                        // Without a current session nothing is relaunched. Retry maps to
                        // RETRY_AFTER_ERROR, and Reload to RELAUNCH_AFTER_INACTIVITY.
                        this@BasePlayer.currentSession?.let {
                            this@BasePlayer.playSession(
                                it.copy(request),
                                if (button == PlaybackAction.Retry) PlayOrigin.RETRY_AFTER_ERROR
                                else PlayOrigin.RELAUNCH_AFTER_INACTIVITY
                            )
                        }
                    }
                    return
                }

                if (button is PlaybackAction.Play) {
                    this@BasePlayer.backArrowListener?.invoke()
                    return
                }

                // These actions change the playback state directly and are left entirely to
                // PlayerManager.
                if (button is PlaybackAction.Pause ||
                    button is PlaybackAction.Stop ||
                    button is PlaybackAction.TimeshiftToBeginning ||
                    button is PlaybackAction.TimeshiftToLive ||
                    button is PlaybackAction.TimeshiftToProgramBeginning ||
                    button is PlaybackAction.PlayAgain
                ) {
                    this@BasePlayer.playerManager.handleButton(button)
                    return
                }

                // backwardForwardManager is only assigned in onMediaLoaded, so seek buttons must
                // not arrive before a media has loaded.
                if (button is PlaybackAction.FastBackward) {
                    this@BasePlayer.backwardForwardManager.backward(button.getFromGesture())
                } else if (button is PlaybackAction.FastForward) {
                    this@BasePlayer.backwardForwardManager.forward(button.getFromGesture())
                }
            }

            override fun getCastDialog(context: Context): CastDialog? {
                this@BasePlayer.adsManager?.getCastDialog(context)
                return null
            }

            override fun createCastButton(context: Context, colorStateList: ColorStateList): View? {
                return this@BasePlayer.adsManager?.createButton(context, colorStateList)
            }

            override fun onAudioTrackSelected(track: AudioTrack?) {
                this@BasePlayer.playerManager.selectAudioTrack(track, SelectionSource.UI)
            }

            override fun onSubtitleTrackSelected(track: AudioTrack?) {
                this@BasePlayer.playerManager.selectSubtitleTrack(track, SelectionSource.UI)
            }

            override fun onZoomOut() {
                playerViewRef?.get()?.let { playerView ->
                    eventsManager.onZoomOut(playerView.getZoomed())
                    playerView.setZoomOut(true)
                }
            }

            override fun onZoomIn() {
                playerViewRef?.get()?.let { playerView ->
                    eventsManager.onZoomIn(playerView.getZoomed())
                    playerView.setZoomIn(true)
                }
            }

            override fun onTimeSelected(time: Long) {
                this@BasePlayer.onTimeSelected(time)
            }

            override fun onSettingsClosed() {
                this@BasePlayer.eventsManager.onSettingsClosed()
            }

            override fun onPlaybackSpeedChanged(speed: Float) {
                this@BasePlayer.playerManager.setPlaybackSpeed(speed)
                this@BasePlayer.eventsManager.onPlaybackSpeedChanged(speed)
            }

            // ON_START_SEEK only reports analytics. The seek itself happens on the modes that
            // follow.
            override fun onSeek(position: Int, mode: CastActions.SeekMode, highlight: Highlight?) {
                this@BasePlayer.eventsManager.onSeek(position, mode, highlight)
                if (mode != CastActions.SeekMode.ON_START_SEEK) {
                    this@BasePlayer.playerManager.seekTo(position)
                }
            }

            override fun isZoomed(): Boolean {
                return playerViewRef?.get()?.getZoomed() == true
            }

            override fun onProgressChanged(from: Int, to: Int) {
                this@BasePlayer.eventsManager.onProgressChanged(from, to)
                this@BasePlayer.controller?.refreshProgress()
            }

            override fun isInPictureInPicture(): Boolean {
                return false
            }

            override fun onStartSeeking() {
                this@BasePlayer.playerManager.startSeeking()
            }

            override fun onStopSeeking() {
                this@BasePlayer.playerManager.stopSeeking()
            }

            override fun onMenuOpened() {
                this@BasePlayer.onMenuOpened()
            }

            override fun onMenuClosed() {
                this@BasePlayer.onMenuClosed()
            }

            override fun onSettingsOpened() {
                this@BasePlayer.eventsManager.onSettingsOpened()
            }

            // Loader, interruption, eco mode, accessibility and settings all count as overlays for
            // PlayerManager. The controller is reported separately, and other kinds reach only the
            // onViewDisplayed hook.
            override fun onViewDisplayed(viewType: CastActions.Kind) {
                when (viewType) {
                    CastActions.Kind.LOADER -> this@BasePlayer.playerManager.onOverlayDisplayed()

                    CastActions.Kind.INTERRUPTION -> this@BasePlayer.playerManager.onOverlayDisplayed()

                    CastActions.Kind.CONTROLLER -> this@BasePlayer.playerManager.onControllerDisplayed()

                    CastActions.Kind.ECO_MODE,
                    CastActions.Kind.ACCESSIBILITY,
                    CastActions.Kind.SETTINGS -> this@BasePlayer.playerManager.onOverlayDisplayed()

                    else -> Unit
                }
                // The subclass hook runs for every kind, after PlayerManager has been told.
                this@BasePlayer.onViewDisplayed(viewType)
            }

            override fun onPlayAgain() {
                this@BasePlayer.eventsManager.onPlayAgain(true)
                // Play again replays the same session object rather than a copy.
                this@BasePlayer.currentSession?.let { this@BasePlayer.playSession(it, PlayOrigin.PLAY_AGAIN_BUTTON) }
            }

            override fun onRecommendationClicked(recommendation: Recommendation) {
                this@BasePlayer.eventsManager.onRecommendationClicked(recommendation.getIndex())
                // A recommendation with no session is tracked but nothing is played.
                recommendation.getSession()?.let { this@BasePlayer.playSession(it, PlayOrigin.RECOMMENDATION) }
            }

            override fun onQualitySelected(quality: QualityHelper.Quality?, z: Boolean) {
                this@BasePlayer.playerManager.setQuality(quality, z)
            }

            override fun onTimeRequested(time: Long) {
                this@BasePlayer.onTimeRequested(time)
            }

            // Hands the player view's overlay layers to PlayerManager as friendly obstructions.
            // With no view attached, nothing is registered.
            override fun registerOverlayViews() {
                val p = this@BasePlayer.playerViewRef?.get() ?: return
                val pm = this@BasePlayer.playerManager
                pm.setFriendlyObstructions(
                    listOf(
                        p.getSubtitleView(),
                        p.getWidgetsFrameLayout(),
                        p.getAdsWidgetsFrameLayout(),
                        p.getConsoleFrameLayout()
                    )
                )
            }
        }

    /**
     * fullscreen starts true, so an ads controller created later offers the fullscreen button
     * until disableItem(FULLSCREEN). initialize() runs last because it reads context, config,
     * injector and userPreferences.
     */
    init {
        fullscreen = true
        this.context = context
        this.config = adsConfig
        this.injector = injector
        this.userPreferences = userPreferencesRepository
        initialize()
    }

    open fun addListener(listener: PlayerListener) {
        this.eventsManager.addListener(listener)
    }

    /**
     * The base class has no picture-in-picture, so this always returns false and a ClickThrough
     * press only reaches analytics and the controller.
     */
    open fun enterPictureInPicture(origin: PipOrigin): Boolean {
        PlayerLogger.log(
            Player2.tag(),
            "You need to enable the feature first. Please call FtvPlayer.enablePip(...)"
        )
        return false
    }

    override fun isPlayingAd(): Boolean {
        return this.playerManager.isAdPlaying()
    }

    override fun play(playerSession: PlayerSession) {
        this.playSession(playerSession, PlayOrigin.EXTERNAL)
    }

    open fun setMuted(z: Boolean) {
        this.playerManager.setMuted(z)
    }

    /**
     * stopPlayback runs in exactly one of onStop and onPause, chosen by
     * DeviceCapabilities.shouldReleaseOnStop().
     */
    override fun onStop() {
        if (DeviceCapabilities.shouldReleaseOnStop()) {
            this.stopPlayback()
        }
    }

    override fun onPause() {
        if (!DeviceCapabilities.shouldReleaseOnStop()) {
            this.stopPlayback()
        }
        // PlayerManager is told about the pause in both cases.
        this.playerManager.onPause()
    }

    override fun onResume() {
        this.watchTimeTracker?.resume()
        this.eventsManager.onResume()
        this.resumePlayback()
        this.getPlayerView()?.onResume()
    }

    /**
     * context is cleared first. After release, playSession, setUseTextureView and createController
     * dereference it with !! and throw.
     */
    override fun release() {
        this.context = null
        this.playerSurface.release()
        this.unregisterListeners()
        this.playerManager.release()
        releaseController()
        this.releaseAdsController()
        this.eventsManager.release()
        this.adsManager?.setListener(null)
    }

    /**
     * The old view is detached and emptied, and both controllers are disabled. With a null view
     * the player stays detached and the controllers stay disabled.
     */
    override fun setPlayerView(view: PlayerFrameLayout?) {
        this.getPlayerView()?.let { playerView ->
            playerView.setPlayer(null)
            playerView.getRatioFrameLayout().removeAllViews()
            playerView.getSubtitleView().visibility = View.GONE
        }
        this.playerViewRef = null
        this.controller?.disable()
        this.adsController?.disable()
        if (view != null) {
            this.playerViewRef = WeakReference(view)
            // Attaching is posted to the new view's ratio layout, so it runs later on the UI
            // thread rather than inside this call.
            this.playerViewRef?.get()?.getRatioFrameLayout()?.post { attachPlayerView(view) }
        }
    }

    private fun attachPlayerView(it: PlayerFrameLayout) {
        this.playerViewRef?.get()?.setPlayer(this)
        this.controller?.attachTo(it.getWidgetsFrameLayout())
        this.adsController?.attachTo(it.getAdsWidgetsFrameLayout())

        // The old layout was emptied in setPlayerView and this one is emptied here, so the surface
        // view has no parent when it is added. addView throws if it still has one.
        playerViewRef?.get()?.getRatioFrameLayout()?.removeAllViews()
        playerSurface.getView()?.let { view -> this.playerViewRef?.get()?.getRatioFrameLayout()?.addView(view) }
        controller?.setDisplayMode(this.playerViewRef?.get()?.getDisplayMode())

        // If an ad is playing when the view attaches, the ads UI is shown and the ads container
        // moves to the new frame.
        if (this.playerManager.isAdPlaying()) {
            displayAdsManager()

            this.playerManager.attachAdsContainer(it.getPlayerFrameLayout())
        } else {
            displayUiManager()
        }
        this.playerViewRef?.get()?.getSubtitleView()?.let { subtitleView ->
            val applicationContext = this.context?.applicationContext
            if (applicationContext != null) {
                SubtitleStyler.apply(applicationContext, subtitleView)
            }
        }
    }

    /**
     * Order matters: attributes and eventsManager feed the scheduler and PlayerManager.
     * PlayerManager must exist before setUseTextureView, and headsetReceiver before
     * registerListeners.
     */
    private fun initialize() {
        val appContext = this.context!!.applicationContext
        this.attributes = Attributes(this.context!!, null)
        this.eventsManager = this.injector.createEventsManager(appContext!!)
        this.playerSurface = RenderTarget()
        // Coroutine failures in this scope are only logged. SupervisorJob keeps one failing child
        // from cancelling the others.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            PlayerLogger.log(Player2.tag(), "CoroutineExceptionHandler: $exception")
        }

        this.cancellableCoroutineScope = CoroutineScope(
            a1_2.b() + SupervisorJob() + exceptionHandler
        )
        val abTestRetriever = AbTestRetriever(ABTestWebService.getService(appContext), appContext)
        val geoLocator = GeoLocator2(GeoWebService.a(appContext), appContext)
        val contentRetriever = ContentRetriever(appContext, K7WebService.c(appContext))
        val tokenizer = TokenizerImpl(TokenizerWebService.a(appContext), appContext)
        val videoPathValidator = VideoPathValidator2(appContext)
        // Null when there is no ads config or ads module. The DAI tracker setup in onVideoPrepared
        // is then skipped.
        this.daiRetriever = this.config?.adsModule()?.createDaiRetriever(appContext)
        val epgRequestState = EpgRequestState()
        val scheduler = SchedulerImpl(
            abTestRetriever, geoLocator, contentRetriever, tokenizer, videoPathValidator,
            this.daiRetriever, this.eventsManager, this.cancellableCoroutineScope, epgRequestState
        )

        // Relays PlayerManager events to the UI controller, the ads controller, the player view
        // and analytics.
        val callback: PlayerManager.PlayerCallback = object : PlayerManager.PlayerCallback {

            override fun onAdCompleted() {
                this@BasePlayer.adsController?.onAdCompleted()
            }

            override fun onPlaybackReset() {
                this@BasePlayer.overlayController?.reset()
                this@BasePlayer.controller?.reset()
            }

            override fun createAdsUi() {
                this@BasePlayer.createAdsController()
            }

            override fun onAdStarted() {
                this@BasePlayer.adsController?.onAdStarted()
            }

            override fun onAdBufferingStart() {
                this@BasePlayer.adsController?.onBufferingStart()
            }

            override fun onAdBufferingEnd() {
                this@BasePlayer.adsController?.onBufferingEnd()
            }

            override fun onHighlightsLoaded(list: HighlightList?) {
                this@BasePlayer.controller?.onHighlightsLoaded(list)
                this@BasePlayer.onHighlights(list)
            }

            override fun onMediaLoaded(media: ContentRequest, player: ExoVideoPlayer) {
                // Rebuilt for each media so that seeking uses that media's duration.
                this@BasePlayer.backwardForwardManager =
                    this@BasePlayer.createBackwardForwardManager(media.getDuration())
                val exo = player.getExoPlayer()
                if (exo != null) {
                    this@BasePlayer.eventsManager.attachPlayer(exo, player.getPlaybackInfo())
                }
                this@BasePlayer.controller?.onMediaLoaded(media)
                // The returned extension is discarded, and the base class always returns null.
                this@BasePlayer.getPlaybackExtension()
            }

            override fun onVideoPrepared(ftvVideo: ContentRequest.Video) {
                this@BasePlayer.controller?.onVideoPrepared(ftvVideo)
                val currentMedia = this@BasePlayer.currentMedia()
                val video = (currentMedia?.getInfoOeuvre() as? InfoOeuvreVideo)?.getVideo()
                // A watch-time tracker is created only for the DAI workflow, and only when a
                // controller, a DAI retriever and an ads module all exist.
                if (video?.getWorkflow() == Workflow.WORKFLOW_DAI.getValue()) {
                    val controller = this@BasePlayer.controller
                    if (controller != null) {
                        val daiRetriever = this@BasePlayer.daiRetriever
                        if (daiRetriever != null) {
                            val module = this@BasePlayer.config?.adsModule()
                            val tracker = if (module != null) {
                                module.createDaiManager(
                                    this@BasePlayer.context!!, controller, daiRetriever,
                                    this@BasePlayer.cancellableCoroutineScope.coroutineContext,
                                    this@BasePlayer.eventsManager
                                )
                            } else {
                                null
                            }
                            this@BasePlayer.watchTimeTracker = tracker
                        }
                    }
                }

                // Receives the video id only when the current media is a Video; otherwise it
                // receives null.
                watchTimeTracker?.setVideoId((this@BasePlayer.currentMedia() as? ContentRequest.Video)?.getVideoId())
                // Analytics gets the display mode with the flag true at prepare time, and with
                // false from onDisplayModeChanged. Both the mode and the fullscreen cause must be
                // known.
                this@BasePlayer.playerViewRef?.get()?.getDisplayMode()?.let { displayMode ->
                    this@BasePlayer.playerViewRef?.get()?.getFullScreenCauseBy()?.let {
                        this@BasePlayer.eventsManager.onDisplayModeChanged(displayMode, it, true)
                    }
                }
            }

            override fun onVideoTracksLoaded(list: ArrayList<AudioTrack>?) {
                this@BasePlayer.controller?.onVideoTracksLoaded(list)
            }

            override fun onSubtitleTracksLoaded(list: ArrayList<AudioTrack>?) {
                this@BasePlayer.controller?.onSubtitleTracksLoaded(list)
            }

            override fun onAudioTracksLoaded(list: ArrayList<AudioTrack>?) {
                this@BasePlayer.controller?.onAudioTracksLoaded(list)
            }

            override fun onAudioTrackChanged(track: AudioTrack?) {
                this@BasePlayer.controller?.onAudioTrackChanged(track)
            }

            override fun onSubtitleTrackChanged(track: AudioTrack?) {
                this@BasePlayer.controller?.onSubtitleTrackChanged(track)
            }

            override fun onSpriteSheetLoaded(sheet: SpriteSheet?) {
                this@BasePlayer.controller?.onSpriteSheetLoaded(sheet)
            }

            override fun displayClickThrough(z: Boolean) {
                this@BasePlayer.adsController?.displayClickThrough(z)
            }

            override fun onButtonClicked(button: PlaybackAction) {
                this@BasePlayer.controllerListener.onButtonClicked(button)
            }

            override fun displayMidrollCountdown(z: Boolean, i: Int) {
                this@BasePlayer.controller?.displayMidrollCountdown(z, i)
            }

            override fun onWatchTimeTick(i: Int) {
                this@BasePlayer.watchTimeTracker?.onWatchTimeTick(i)
            }

            override fun preloadPauserollImage(s: String?) {
                this@BasePlayer.pauserollManager?.preloadPauserollImage(s)
            }

            override fun getPlayerFrameLayout(): FrameLayout? {
                return this@BasePlayer.getPlayerView()?.getPlayerFrameLayout()
            }

            override fun displayPauseroll(s: String?) {
                this@BasePlayer.playerViewRef?.get()?.getAdsPauseroll()
                    ?.let { adsPauseroll ->
                        this@BasePlayer.pauserollManager?.showPauseroll(
                            adsPauseroll, s,
                            { this@BasePlayer.playerManager.onPauserollClicked() },
                            { this@BasePlayer.playerManager.onPauserollDisplayed() },
                            { this@BasePlayer.playerManager.onPauserollClosed() })
                    }
            }

            override fun isInPictureInPicture(): Boolean {
                return false
            }

            override fun onClickThrough(clickThroughUrl: String) {
                this@BasePlayer.pauserollManager?.openClickThrough(clickThroughUrl)
            }

            override fun onPlaybackInterrupted(cause: InterruptionCause) {
                this@BasePlayer.controller?.onPlaybackInterrupted(cause)
                this@BasePlayer.getPlaybackExtension()
            }

            override fun releaseAdsUi() {
                this@BasePlayer.releaseAdsController()
            }

            override fun displayAdsUi() {
                this@BasePlayer.displayAdsManager()
            }

            override fun onError(exception: FtvPlayerException, media: ContentRequest?) {
                val tracker = this@BasePlayer.watchTimeTracker
                if (tracker != null) {
                    tracker.stop(true)
                }
                this@BasePlayer.controller?.onError(exception, media)
            }

            override fun displayPlayerUi(z: Boolean) {
                this@BasePlayer.displayUiManager(z)
            }

            override fun onVideoSizeChanged(width: Int, height: Int, pixelRatio: Float) {
                this@BasePlayer.playerViewRef?.get()?.onVideoSizeChanged(width, height, pixelRatio)
                this@BasePlayer.controller?.onVideoHeightChanged(height)
                this@BasePlayer.eventsManager.onVideoHeightChanged(height)
            }

            override fun onPlaybackReady() {
                this@BasePlayer.controller?.onPlaybackReady()
                this@BasePlayer.getPlaybackExtension()
            }

            override fun onPlaybackRestarted() {
                this@BasePlayer.controller?.onPlaybackRestarted()
            }

            override fun onBufferingStart() {
                this@BasePlayer.controller?.onBufferingStart()
            }

            override fun onBufferingEnd() {
                this@BasePlayer.controller?.onBufferingEnd()
            }

            // The tracker is stopped before auto-next. If auto-next starts a session,
            // currentSession has already moved to it when the controller receives it below.
            override fun onPlaybackEnded(cause: EndCause) {
                val tracker = this@BasePlayer.watchTimeTracker
                if (tracker != null) {
                    tracker.stop(true)
                }
                if (cause == EndCause.MediaEndReached) {
                    val controller = this@BasePlayer.controller
                    if (controller != null && controller.isAutoNextEnabled()) {
                        this@BasePlayer.playNextVideoFrom(PlayOrigin.AUTO_NEXT)
                    }
                }
                this@BasePlayer.controller?.onPlaybackEnded(cause, this@BasePlayer.currentSession)
                if (cause == EndCause.MediaEndReached) {
                    this@BasePlayer.getPlaybackExtension()
                }
            }

            override fun onCues(list: List<Cue>?) {
                this@BasePlayer.playerViewRef?.get()?.getSubtitleView()?.setCues(list)
            }

            override fun onPositionChanged(i: Int, integer: Int?, integer1: Int?) {
                this@BasePlayer.onPositionUpdated(i, integer, integer1)
            }

            // Broadcast time, timeshift state and timeshift segments reach the controller only
            // when the current session's media is timeshiftable.
            override fun onBroadcastTimeChanged(time: BroadcastTime?) {
                this@BasePlayer.currentSession?.getMedia()?.let {
                    if (it.isTimeshiftable()) {
                        this@BasePlayer.controller?.onBroadcastTimeChanged(time)
                    }
                }
            }

            override fun onTimeshiftStateChanged(timeshiftState: TimeshiftState) {
                this@BasePlayer.currentSession?.getMedia()?.let {
                    if (it.isTimeshiftable()) {
                        this@BasePlayer.controller?.onTimeshiftStateChanged(timeshiftState)
                    }
                }
            }

            override fun onStateChanged(state: PlayerState) {
                this@BasePlayer.onPlayerStateChanged(state)
            }

            override fun refreshAdsUi() {
                this@BasePlayer.adsController?.refresh()
            }

            // Ad breaks are dropped when no ads controller exists. Audio media is passed as null.
            override fun onAdBreakStarted(adsType: AdsType, integer: Int?) {
                val ads = this@BasePlayer.adsController ?: return
                run {
                    ads.onAdBreakStarted(
                        adsType,
                        this@BasePlayer.currentMedia() as? ContentRequest.Video,
                        integer
                    )
                }
            }

            override fun onTimeshiftSegmentsLoaded(segmentList: TimeshiftSegmentList, time: BroadcastTime?) {
                this@BasePlayer.currentSession?.getMedia()?.let {
                    if (it.isTimeshiftable()) {
                        this@BasePlayer.controller?.onTimeshiftSegmentsLoaded(segmentList, time)
                    }
                }
            }

            override fun onCountdownUpdated(i: Int) {
                this@BasePlayer.adsController?.onCountdownUpdated(i)
            }
        }

        val playerAttributes = this.attributes
        val scope = this.cancellableCoroutineScope
        this.config?.customConfig()
        val events = this.eventsManager
        val adsModule = this.config?.adsModule()

        // PlayerManager shares this player's scope and analytics, so stopping the scope also
        // affects its work.
        this.playerManager = PlayerManager(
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
        this.playerManager.setEpgRequestState(epgRequestState)
        val headsetListener = object : HeadsetReceiver2.Listener {
            override fun onHeadsetUnplugged() {
                // Unplugging a headset pauses with its own cause, which keeps it distinct from a
                // user pause.
                this@BasePlayer.playerManager.pause(PauseCause.HeadsetUnplugged)
            }
        }

        this.headsetReceiver = HeadsetReceiver2(appContext, headsetListener)

        // The surface type follows the attributes. This call needs playerManager to exist already.
        setUseTextureView(this.attributes.getUseTextureView())

        registerListeners()
        setUpModules()
        createUiController()
    }

    open fun setUpModules() {
        this.config?.setUp()
    }

    /**
     * Releases the previous controller before building a new one. The new controller gets the
     * shared listener, the attributes and the current display mode.
     */
    open fun createUiController() {
        controller?.release()

        val created = createController()
        if (created != null) {
            controller = created.first
            overlayController = created.second.getOverlayController()
            pauserollManager = created.second.getPauserollManager()
        }

        controller?.setListener(controllerListener)

        controller?.setAttributes(attributes)
        playerViewRef?.let { playerView ->
            controller?.setDisplayMode(playerView.get()?.getDisplayMode())
        }
    }

    fun resetPlayback() {
        // The session is marked as not started before PlayerManager resets.
        this.attributes.setSessionStarted(false)
        this.playerManager.reset()
        watchTimeTracker?.stop(true)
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
     * The FULLSCREEN and BACK_ARROW states are remembered so that an ads controller created later
     * gets the same buttons.
     */
    open fun disableItem(item: ControlButton) {
        controller?.disableItem(item)
        adsController?.disableItem(item)

        if (item == ControlButton.FULLSCREEN) fullscreen = false
        if (item == ControlButton.BACK_ARROW) backArrowShown = false
    }

    fun resumePlayback() {
        // Routes the volume keys to music playback while the player is active. stopPlayback undoes
        // this.
        this.getActivity()?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
        registerListeners()
        this.getPlayerView()?.onPlaybackResumed()
        this.playerManager.resume()
        controller?.onPlayerResumed()
    }

    fun getPlaybackExtension(): PlaybackExtension? {
        return null
    }

    fun stopPlayback() {
        this.cancellableCoroutineScope.coroutineContext.k()
        this.watchTimeTracker?.stop(false)
        val activity = this.getActivity()
        // Int.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which hands the volume keys back
        // to the default stream.
        activity?.setVolumeControlStream(Int.MIN_VALUE)
        controller?.onPlayerStopped()
        this.unregisterListeners()
        val cast = adsManager
        // While a cast session is connected, local playback is not stopped.
        if (cast == null || (cast != null && !cast.isConnected())) {
            this.playerManager.stop()
        }
    }

    /**
     * With the base getNextSession this is always false.
     */
    open fun hasNextVideo(): Boolean {
        return this.getNextSession() != null
    }

    fun hasPreviousVideo(): Boolean {
        return this.getPreviousSession() != null
    }

    private fun getPlayerView(): PlayerFrameLayout? {
        return this.playerViewRef?.get()
    }

    open fun enableItem(item: ControlButton) {
        controller?.enableItem(item)
        adsController?.enableItem(item)

        if (item == ControlButton.FULLSCREEN) fullscreen = true
        if (item == ControlButton.BACK_ARROW) backArrowShown = true
    }

    /**
     * Setting a back-arrow handler also shows the button, and createAdsController shows it on the
     * ads UI whenever a handler is set.
     */
    open fun setOnBackArrowClicked(onBackArrowClicked: () -> Unit) {
        enableItem(ControlButton.BACK_ARROW)
        backArrowListener = onBackArrowClicked
    }

    fun getActivity(): Activity? = DisplayCutoutHelper.findActivity(this.context)

    fun unregisterListeners() {
        this.headsetReceiver.unregister()
        this.playerManager.unregisterListeners()
    }

    private fun currentMedia() = this.playerManager.getCurrentMedia()

    /**
     * The base class has no playlist: this always returns null, so next and auto-next do nothing
     * unless a subclass overrides it.
     */
    open fun getNextSession(): PlayerSession? {
        try {
            this.currentMedia() is ContentRequest.Video
        } catch (e: IndexOutOfBoundsException) {
            PlayerLogger.logError(Player2.tag(), "IndexOutOfBoundsException when trying to get next video", e)
        }
        return null
    }

    open fun getPreviousSession(): PlayerSession? {
        try {
            this.currentMedia() is ContentRequest.Video
        } catch (e: IndexOutOfBoundsException) {
            PlayerLogger.logError(Player2.tag(), "IndexOutOfBoundsException when trying to get previous video", e)
        }
        return null
    }

    open fun onTimeSelected(time: Long) {}

    open fun onMenuOpened() {}

    open fun onTimeRequested(time: Long) {}

    open fun onMenuClosed() {}

    /**
     * The session's media is cast to Video, so an override of getNextSession must return video
     * sessions. The same holds for getPreviousSession in playPrevious.
     */
    private fun playNextVideoFrom(origin: PlayOrigin) {
        val next = this.getNextSession()
        if (next != null) {
            val media = next.getMedia()
            this.eventsManager.onNextVideo(media as ContentRequest.Video)
            this.playSession(next, origin)
        }
    }

    private fun playPrevious() {
        val previous = this.getPreviousSession()
        if (previous != null) {
            val media = previous.getMedia()
            this.eventsManager.onPreviousVideo(media as ContentRequest.Video)
            this.playSession(previous, PlayOrigin.PREVIOUS_BUTTON)
        }
    }

    open fun onViewDisplayed(type: CastActions.Kind) {
    }

    open fun onHighlights(list: HighlightList?) {
    }

    /**
     * Positions reach the controller only when the session's media has timing. The watch-time
     * tracker gets watchPosition, or position when that is null.
     */
    private fun onPositionUpdated(position: Int, watchPosition: Int?, maxPosition: Int?) {
        val currentSession = this.currentSession
        if (currentSession != null) {
            currentSession.getMedia()?.getTiming()?.let {
                val offset = it.getStartOffset()
                controller?.onPositionChanged(position, offset, maxPosition)
            }
        }

        this.watchTimeTracker?.onPositionChanged(watchPosition ?: position)
    }

    private fun onPlayerStateChanged(state: PlayerState) {
        this.getPlayerView()?.onPlayerStateChanged(state)

        controller?.onStateChanged(state, this.currentMedia())

        // The screen is kept on only while the state is playing.
        getActivity()?.let {
            if (state.isPlaying()) {
                DeviceCapabilities.keepScreenOn(it)
            } else {
                DeviceCapabilities.clearKeepScreenOn(it)
            }
        }
    }

    fun playSession(
        playerSession: PlayerSession, playOrigin: PlayOrigin,
    ) {
        // Video needs a player view, so setPlayerView must come first. Audio may start without
        // one.
        if (playerSession.getMedia() is ContentRequest.Video && this.playerViewRef == null) {
            PlayerLogger.log(
                Player2.tag(),
                "mPlayerView is null, please call setPlayerView(FtvPlayerFrameLayout?) before setting a video"
            )
            return
        }
        // prepareMedia runs before currentSession is assigned, so the stored session already
        // carries its origin and playlist position.
        this.prepareMedia(playerSession, playOrigin)
        this.currentSession = playerSession
        if (playerSession.getMedia() is ContentRequest.Video) {
            this.adsManager?.loadVideo(playerSession.getMedia() as ContentRequest.Video)
            val cast = this.adsManager
            // When a cast session is connected, the video goes to the cast device and local
            // loading stops here. currentSession is still updated.
            if (cast != null && cast.isConnected()) {
                this.controller?.onCastVideo(playerSession.getMedia() as ContentRequest.Video)
                return
            }
            val s = Player2.tag()

            val format = playerSession.getStreamInfo().getFormat()
            val videoStatus = playerSession.getStreamInfo().getVideoStatus()
            val audioStatus = playerSession.getStreamInfo().getAudioStatus()
            val subtitleStatus = playerSession.getStreamInfo().getSubtitleStatus()
            PlayerLogger.log(s, "$format / $videoStatus / $audioStatus / $subtitleStatus")
        } else {
            val cast = this.adsManager
            if (cast != null && cast.isConnected()) {
                // Non-video media stops any connected cast session before it plays locally.
                this.adsManager?.stop()
            }
        }
        // Local playback resets before analytics starts the new session and PlayerManager loads
        // it.
        this.resetPlayback()
        this.eventsManager.onMediaSet(playerSession.getMedia())
        val events = this.eventsManager
        val context = this.context!!
        events.startSession(injector, context, playerSession, this.attributes, this.cancellableCoroutineScope)
        this.playerManager.load(playerSession)
        if (playerSession.getMedia() is ContentRequest.Video) {
            this.controller?.onVideoSet(playerSession.getMedia() as ContentRequest.Video)
        }
    }

    /**
     * While ads show, the video surface and subtitles are hidden and the main controller is
     * disabled.
     */
    open fun displayAdsManager() {
        this.setSurfaceVisibility(View.GONE)
        this.adsController?.enable()
        this.adsController?.setDisplayMode(this.playerViewRef?.get()?.getDisplayMode())
        this.controller?.disable()
        this.playerViewRef?.get()?.onAdsUiDisplayed()
    }

    /**
     * The reverse of displayAdsManager. z is passed straight to the controller's enable().
     */
    private fun displayUiManager(z: Boolean = false) {
        this.setSurfaceVisibility(View.VISIBLE)
        this.adsController?.disable()
        this.controller?.enable(z)
        this.playerViewRef?.get()?.onPlayerUiDisplayed()
    }

    fun setSurfaceVisibility(visibility: Int) {
        this.playerSurface.getView()?.visibility = visibility
        this.playerViewRef?.get()?.getSubtitleView()?.visibility = visibility
    }

    fun prepareMedia(playerSession: PlayerSession, origin: PlayOrigin) {
        (playerSession.getMedia() as InternalMedia).setPlayOrigin(origin)
        if (playerSession.getMedia() is ContentRequest.Video) {
            this.setVideoPosition(playerSession.getMedia() as ContentRequest.Video)

            (playerSession.getMedia() as ContentRequest.Video).setPlaybackType(
                if (origin == PlayOrigin.RECOMMENDATION) PlaybackType.RECOMMENDATION else PlaybackType.SINGLE
            )
        }
    }

    /**
     * Returns the zero-based playlist index and the count. The base class has no playlist.
     */
    open fun getVideoPosition(video: ContentRequest.Video): Pair<Int?, Int?> {
        return Pair(null, null)
    }

    open fun onBackPressed(): Boolean {
        // The controller gets the first chance to consume back, for example to close a menu.
        if (controller?.onBackPressed() == true) return true
        val isFullscreen = playerViewRef?.get()?.isFullscreen() == true
        // Fullscreen is left on back unless it was entered as fullscreen-only, in which case back
        // is not consumed.
        if (isFullscreen && this.playerViewRef?.get()
                ?.getFullScreenCauseBy() != FullscreenCause.FULLSCREEN_ONLY
        ) {
            this.playerViewRef?.get()?.setFullscreen(false, FullscreenCause.BACK)
            return true
        }
        return false
    }

    open fun setUseTextureView(z: Boolean) {
        attributes.setUseTextureView(z)
        // Exactly one of the texture view and the surface view is set. The new view is added to
        // the layout only by attachPlayerView.
        if (attributes.getUseTextureView()) {
            playerSurface.setTextureView(TextureView(context!!))
            playerSurface.setSurfaceView(null)
        } else {
            playerSurface.setSurfaceView(SurfaceView(context))
            playerSurface.setTextureView(null)
        }
        playerManager.setPlayerSurface(playerSurface)
    }

    private fun createAdsController() {
        // The previous ads controller is released first. The new one is attached but disabled
        // until displayAdsManager enables it.
        this.releaseAdsController()
        val ads = this.buildAdsController()
        this.adsController = ads
        ads?.setListener(controllerListener)
        this.adsController?.let { adsView ->
            adsView.setAttributes(attributes)
            this.playerViewRef?.get()?.let { playerView ->
                adsView.attachTo(playerView.getAdsWidgetsFrameLayout())
            }
            adsView.disable()
        }
        if (backArrowListener != null) {
            this.adsController?.enableItem(ControlButton.BACK_ARROW)
        }
        // The fullscreen button mirrors the flag kept by enableItem and disableItem.
        if (fullscreen) {
            this.adsController?.enableItem(ControlButton.FULLSCREEN)
        } else {
            this.adsController?.disableItem(ControlButton.FULLSCREEN)
        }
    }

    override fun onDisplayModeChanged(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause) {
        this.controller?.setDisplayMode(displayMode)
        this.adsController?.setDisplayMode(displayMode)
        this.eventsManager.onDisplayModeChanged(displayMode, fullScreenCauseBy, false)
    }

    private fun createBackwardForwardManager(duration: Int): SeekScheduler {
        // Both gestures and clicks are reported with the click seek modes. The duration is fixed
        // when the scheduler is created.
        return SeekScheduler(object : SeekScheduler.Callback {
            override fun onBackward(seconds: Int, fromGesture: Boolean) {
                this@BasePlayer.controllerListener.onSeek(seconds, CastActions.SeekMode.BACKWARD_FROM_CLICK)
            }

            override fun onForward(seconds: Int, fromGesture: Boolean) {
                this@BasePlayer.controllerListener.onSeek(seconds, CastActions.SeekMode.FORWARD_FROM_CLICK)
            }

            override fun getCurrentPosition(): Long {
                return this@BasePlayer.playerManager.getCurrentPosition()
            }

            override fun getDuration(): Int? {
                return duration
            }
        })
    }

    fun registerListeners() {
        // The display mode is pushed again because it may have changed while the listeners were
        // unregistered.
        playerViewRef?.let { playerView ->
            controller?.setDisplayMode(playerView.get()?.getDisplayMode())
        }
        this.headsetReceiver.register()
        this.playerManager.registerListeners()
    }

    fun setVideoPosition(video: ContentRequest.Video) {
        val position: Pair<Int?, Int?> = getVideoPosition(video)
        val index = position.first
        val count = position.second
        // The zero-based index is stored one-based as text, so index 2 becomes "3". A null index
        // is stored as an empty string.
        video.setPlaylistIndex(index?.plus(1)?.toString() ?: "")
        video.setPlaylistCount(count)
    }

    fun createController(): Pair<CastActions, PauserollHolder>? {
        // Returns null when there is no ads config or no UI factory, and createUiController then
        // keeps its current fields.
        val factory = config?.uiFactory() ?: return null
        val context = this.context!!
        val events = this.eventsManager
        config?.customConfig()
        return factory.createController(context, events, null)
    }

    private fun buildAdsController(): AdsPlayerView? = config?.uiFactory()?.createAdsController(context!!, eventsManager)
}
