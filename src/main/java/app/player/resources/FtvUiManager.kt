/*
 * Builds the player's overlay views and decides which one the base control view shows. Those views
 * are the controller, the launcher button, play-again, recommendations, the error and token-expiry
 * messages, the settings, eco and accessibility menus, and the ad countdown. onBuilderReady must
 * run before anything else, because every lateinit view is created there and the other methods use
 * them directly. Player states arrive in onNewState and display-mode changes in
 * onDisplayModeChanged, and each is mapped to a showView call, which also reports the kind of view
 * displayed to action. Clicks inside the overlays go to the nullable action, where they are
 * dropped if it is null, or to playerEngine. The MutableLiveData fields feed the Compose pauseroll
 * that attachCompose installs.
 */
package app.player.resources

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.ui.views.FtvControllerView
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.Highlight
import fr.telrobex.player.webservice.model.highlights.HighlightList
import app.player.eco.AccessibilityView
import app.player.eco.AdsCountdownView
import app.player.eco.EcoModeView
import app.player.eco.LoadingDotsView
import app.player.eco.MessageOverlayView
import app.player.eco.PlayAgainView
import app.player.eco.RecommendationOverlay
import app.player.eco.SettingsView
import app.player.error.MessageListener
import app.player.error.PlayerErrorMessage
import app.player.error.TokenMessage
import app.player.util.AccessibilityHelper
import app.player.util.QualityHelper
import contentdetail3.BrowserLauncher
import app.player3.Analytics
import app.player.attributes.PlayerAttributes
import core.content.ContentRequest
import core.content.FtvPlayerSession
import core.content.Recommendation
import ui.fullscreen.DisplayMode
import playeroptions.PlayerOptions
import app.pauseroll.Pauseroll
import app.player.track.AudioTrack
import app.player.media.PauseCause
import player.model.PlaybackCause
import app.player.media.StopCause
import app.player.state.PlayerState
import app.player.state.Playable
import resources.R

/**
 * Open, so a subclass can override the create* factories, returnToMainView and
 * showPlayAgainLayout. Overriding code must keep the customizer types that showError and
 * changeMedia cast to.
 */
internal open class FtvUiManager(
    context: Context,
    eventsManager: Analytics,
    options: PlayerOptions?,
) : BaseControlView(
    context,
    eventsManager,
), CastActions, Disposable, PauseRollView {
    private companion object

    /**
     * Created in onBuilderReady. Reading it earlier throws UninitializedPropertyAccessException,
     * and the same holds for every lateinit view below.
     */
    private lateinit var playerControllerView: FtvControllerView

    private lateinit var launcherView: View

    private lateinit var playAgainLayout: PlayAgainView

    private lateinit var recommendationLayout: RecommendationOverlay

    private lateinit var errorLayout: MessageOverlayView

    private lateinit var tokenAlmostExpiredLayout: MessageOverlayView

    private lateinit var settingsLayout: SettingsView

    private lateinit var ecoModeLayout: EcoModeView

    private lateinit var accessibilityLayout: AccessibilityView

    /**
     * Swapped in and out with playerControllerView as the ads layout by showCountdownView.
     */
    private lateinit var countdownView: AdsCountdownView
    /**
     * Replaced on every changeMedia, and by onNewState only when a loaded state comes with
     * non-null media.
     */
    private var currentMedia: ContentRequest? = null

    /**
     * True only after closeMedia with MediaEndReached. changeMedia and onVideoStart reset it.
     * onDisplayModeChanged requires it before it shows recommendations.
     */
    private var mediaEnded = false

    /**
     * Holds the last mode passed to onDisplayModeChanged. While it is null, isFullscreen is false.
     */
    private var screenMode: DisplayMode? = null

    private val stateLiveData: MutableLiveData<PlayerState> = MutableLiveData()

    private val isFullscreen: Boolean
        get() = screenMode == DisplayMode.Fullscreen

    /**
     * Set to whether the new video is live, and passed on as the speed-hidden flag of the settings
     * menu.
     */
    private var settingsEnabled = false

    /**
     * Starts true and is changed only by the settings autoplay switch. hasFocus returns it.
     */
    private var canAutoplay = true
    private val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Starts at 1 and is replaced only in changeMedia, for non-FtvVideo requests whose duration is
     * non-null.
     */
    private var mediaDuration: Int = 1
    private val progressLiveData = MutableLiveData<Int>()

    /**
     * Drives the pauseroll's visibility in attachCompose. Play, token expiry, loading,
     * playback-ready and dispose set it to false, and showText sets it to true.
     */
    private val pauserollVisible = MutableLiveData(false)

    /**
     * Mirrors enableButton and disableButton for FULLSCREEN. It starts as false and is only ever
     * given true or false, so attachCompose's `fullscreen!!` always finds a value.
     */
    private val fullscreenButtonState = MutableLiveData(false)

    /**
     * Holds the inverse of isFullscreen after each display-mode change. The pauseroll reads it to
     * decide whether it offers fullscreen.
     */
    private val fullscreenEnabled = MutableLiveData(true)

    /**
     * The pauseroll image URL. A preload error resets it to the empty string.
     */
    private val preloadPauserollUrl = MutableLiveData("")

    private val clickThroughUrl = MutableLiveData("")

    /**
     * Builds every view in a fixed order. The controller is created before setAdsLayout receives
     * it. The cast context is initialised before the countdown view asks action for its own cast
     * button.
     */
    override fun onBuilderReady(attrs: PlayerAttributes) {
        setAttributes(attrs)
        playerControllerView = createPlayerControllerView()
        setAdsLayout(playerControllerView)
        launcherView = initLauncherView(context)
        playAgainLayout = createPlayAgainLayout(context)
        addMediaRouteView(createRouteView(context))
        errorLayout = createErrorLayout(context)
        tokenAlmostExpiredLayout = createTokenAlmostExpiredLayout(context)
        accessibilityLayout = createAccessibilityLayout(context)
        recommendationLayout = createRecommendationLayout(context)
        initCastContext(context)
        countdownView = createCountdownView(context)
        settingsLayout = createSettingsLayout(context)
        ecoModeLayout = createEcoModeLayout(context)
    }

    /**
     * Buffering start shows the loader and buffering end hides it, both through
     * setBufferingVisibility.
     */
    override fun onBufferingStart() = setBufferingVisibility(View.VISIBLE)

    override fun onBufferingEnd() = setBufferingVisibility(View.GONE)

    /**
     * The cast holds only while errorLayout keeps the PlayerErrorMessage that createErrorLayout
     * gives it; another customizer throws ClassCastException. This method only refreshes the texts
     * and the button. The error layout itself appears when onNewState gets a failed state. A
     * recoverable exception also asks playerEngine to reload.
     */
    override fun showError(exception: FtvPlayerException, media: ContentRequest?) {
        (errorLayout.customizer as PlayerErrorMessage).exception = exception
        errorLayout.updateButton()
        errorLayout.updateTexts()
        if (exception.isRecoverable) {
            playerEngine.reload(exception)
        }
    }

    /**
     * The `!!` on the tint list throws NullPointerException if the color selector cannot be
     * resolved. mediaRouteButton stays null when action is null.
     */
    open fun createPlayerControllerView() = FtvControllerView(context).apply {
        setPlayerAttrs(resource)
        setListener(createControllerListener())
        val tintColors = AppCompatResources.getColorStateList(
            context,
            R.color.ftv_player_internal_cast_button_tint_color_selector,
        )
        mediaRouteButton = action?.createCastButton(context, tintColors!!)
        initView(playerEngine)
    }

    /**
     * Every callback forwards to action. With no action, the events do nothing and the three flags
     * below report false.
     */
    private fun createControllerListener() = object : FtvControllerView.Listener {
        override fun onButtonClick(ftvPlayerControllerButton: PlaybackAction) {
            action?.onButtonClicked(ftvPlayerControllerButton)
        }

        override fun onSeekTo(position: Long) {
            // The Long position is narrowed with toInt, so it must fit in an Int of milliseconds
            // or whatever unit action expects. It is always sent with SeekMode.ON_END_SEEK.
            action?.onSeek(position.toInt(), CastActions.SeekMode.ON_END_SEEK)
        }

        override fun onLiveClick() {
            action?.onLiveClick()
        }

        override fun onSeekBarChanged(progress: Int, max: Int) {
            action?.onSeekBarChanged(progress, max)
        }

        // Reads the fullscreen state from action, not from this class's screenMode.
        override val isFullscreen: Boolean
            get() = action?.isFullscreen == true

        override val isOverlayEnabled: Boolean
            get() = action?.isOverlayEnabled ?: false

        override val isSeekEnabled: Boolean
            get() = action?.isSeekEnabled == true

        override fun onStartSeeking() {
            action?.onStartSeeking()
        }

        override fun onStopSeeking() {
            action?.onStopSeeking()
        }

        override val isCasting: Boolean
            get() = action?.isCasting == true

        override fun onNextClick() {
            action?.onNextClick()
        }

        override fun onPreviousClick() {
            action?.onPreviousClick()
        }
    }

    /**
     * If a listener is given it handles the click. Otherwise the click sends PlaybackAction.Play
     * to action, which is what happens for the launcher built in onBuilderReady.
     */
    fun initLauncherView(context: Context, listener: View.OnClickListener? = null): View =
        ImageButton(context).apply {
            layoutParams = generateLaunchButtonParams()
            background = null
            setImageResource(R.drawable.ftv_player_ic_play_ripple)
            setOnClickListener {
                if (listener != null) {
                    listener.onClick(this)
                } else {
                    action?.onButtonClicked(PlaybackAction.Play)
                }
            }
            id = R.id.ftv_player_launcher
            contentDescription = context.getString(R.string.ftv_player_desc_play_autostart_false)
        }

    /**
     * Wrap-content size, centered inside a FrameLayout parent.
     */
    private fun generateLaunchButtonParams() = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
    ).apply {
        gravity = Gravity.CENTER
    }

    /**
     * The play-again callbacks are reused as follows: start toggles fullscreen, pause sends
     * BackArrow, and stop sends PlayAgain and then tells playerEngine about the click with false.
     */
    open fun createPlayAgainLayout(context: Context) = PlayAgainView(context)
        .apply {
            internalPlayAgainListener =
                object : PlaybackCallbacks {
                    override fun onPlaybackStart() {
                        toggleFullscreen()
                    }

                    override fun onPlaybackPause() {
                        action?.onButtonClicked(PlaybackAction.BackArrow)
                    }

                    override fun onPlaybackStop() {
                        action?.onButtonClicked(PlaybackAction.PlayAgain)
                        playerEngine.onPlayAgainClick(false)
                    }
                }
        }

    /**
     * The recommendation overlay's PlayerView callbacks are remapped. show toggles fullscreen,
     * hide sends BackArrow, toggle closes the recommendations, and setMediaItem reports the chosen
     * recommendation. The position is always null.
     */
    open fun createRecommendationLayout(context: Context) =
        RecommendationOverlay(context).apply {
            internalRecommendationListener =
                object : PlayerView {
                    override fun show() {
                        toggleFullscreen()
                    }

                    override fun hide() {
                        action?.onButtonClicked(PlaybackAction.BackArrow)
                    }

                    override fun toggle() {
                        action?.onCloseRecommendations()
                    }

                    override fun setMediaItem(recommendation: Recommendation) {
                        action?.onRecommendationClicked(recommendation)
                    }

                    override fun getCurrentPosition(): Int? {
                        return null
                    }
                }
        }

    /**
     * The PlayerErrorMessage customizer built here is the one showError casts to. Retry here sends
     * PlaybackAction.Retry, while the token overlay's retry sends Reload.
     */
    open fun createErrorLayout(context: Context): MessageOverlayView {
        // Error layout
        val customizer = PlayerErrorMessage(context, R.id.ftv_player_error)
        return MessageOverlayView(
            context, customizer,
            object : MessageListener {
                override fun onFullscreenClick() {
                    toggleFullscreen()
                }

                override fun onBackClick() {
                    action?.onButtonClicked(PlaybackAction.BackArrow)
                }

                override fun onRetryClick() {
                    action?.onButtonClicked(PlaybackAction.Retry)
                }

                override val isFullscreen: Boolean
                    get() = action?.isFullscreen == true
            },
        ).apply {
            updateButton()
        }
    }

    /**
     * Its TokenMessage customizer is what changeMedia casts to when it attaches the new stream.
     */
    open fun createTokenAlmostExpiredLayout(context: Context) =
        MessageOverlayView(
            context, TokenMessage(context, R.id.ftv_player_token),
            object : MessageListener {
                override fun onFullscreenClick() {
                    toggleFullscreen()
                }

                override fun onBackClick() {
                    action?.onButtonClicked(PlaybackAction.BackArrow)
                }

                override fun onRetryClick() {
                    action?.onButtonClicked(PlaybackAction.Reload)
                }

                override val isFullscreen: Boolean
                    get() = action?.isFullscreen == true
            },
        )

    /**
     * The settings request goes back to the main view. Closing sends AccessibilitySettings to
     * action.
     */
    private fun createAccessibilityLayout(context: Context) = AccessibilityView(context).apply {
        listener =
            object : AccessibilityView.AccessibilityListener {
                override fun onSubtitleTrackSelected(track: AudioTrack?) {
                    action?.onSubtitleTrackSelected(track)
                }

                override fun onAudioTrackSelected(track: AudioTrack) {
                    action?.onAudioTrackSelected(track)
                }

                override fun onSettingsRequested() {
                    returnToMainView()
                }

                override fun onCloseRequested() {
                    action?.onButtonClicked(PlaybackAction.AccessibilitySettings)
                }
            }
    }

    /**
     * Passes the manager's context to action.initCast. Nothing happens while action is null.
     */
    private fun initCastContext(context: Context) {
        action?.initCast(this.context)
    }

    /**
     * Uses the same tint selector and `!!` as the controller, and is bound to the same
     * playerEngine.
     */
    private fun createCountdownView(context: Context) = AdsCountdownView(context).apply {
        val tintColors = AppCompatResources.getColorStateList(
            context,
            R.color.ftv_player_internal_cast_button_tint_color_selector,
        )
        mediaRouteButton = action?.createCastButton(context, tintColors!!)
        initView(playerEngine)
    }

    /**
     * The playback speed goes to action. The autoplay switch goes to playerEngine first and is
     * then stored in canAutoplay, so hasFocus reflects the new choice right after the change.
     * Hiding the menu returns to the main view.
     */
    private fun createSettingsLayout(context: Context) = SettingsView(context).apply {
        listener =
            object : SettingsView.Listener {
                override fun onQualityMenuOpened() {
                    action?.onQualityClick()
                }

                override fun onSpeedSelected(speed: Float) {
                    action?.onPlaybackSpeedChanged(speed)
                }

                override fun onSpeedMenuOpened() {
                    action?.onSpeedClick()
                }

                // Autoplay reports the same flag as hasFocus, which onAutoNextChanged below sets.
                override fun isAutoNextEnabled(): Boolean = hasFocus()

                override fun onHidden() {
                    returnToMainView()
                }

                override fun onQualitySelected(level: QualityHelper.QualityLevel) {
                    action?.onQualitySelected(level, false)
                }

                override fun onAutoNextChanged(enabled: Boolean) {
                    playerEngine.onAutoplayChanged(enabled)
                    canAutoplay = enabled
                }

                // The autoplay switch is never locked.
                override fun hasAutoNext(): Boolean = true
            }
    }

    /**
     * The loaded eco state is ignored. Wifi info, the toggle and closing go to playerEngine or
     * back to the main view.
     */
    private fun createEcoModeLayout(context: Context) = EcoModeView(context).apply {
        listener =
            object : EcoModeView.EcoModeListener {
                override fun onEcoStateLoaded(enabled: Boolean) = Unit

                override fun onWifiSettingsRequested() {
                    playerEngine.onEcoModeInfoClick()
                }

                override fun onEcoEnabledChanged(enabled: Boolean) {
                    playerEngine.onEcoModeChanged(enabled)
                }

                override fun onCloseRequested() {
                    returnToMainView()
                }
            }
    }

    /**
     * Requests the opposite of screenMode. For example, screenMode Fullscreen sends
     * Fullscreen(false), and null or any other mode sends Fullscreen(true).
     */
    private fun toggleFullscreen() {
        action?.onButtonClicked(PlaybackAction.Fullscreen(!isFullscreen))
    }

    /**
     * Shows the main view and moves focus to its default element.
     */
    open fun returnToMainView() {
        showView(mainView)
        mainView.requestDefaultFocus()
    }

    /**
     * mainView's buffering flag changes at once. The parent check keeps the loader from being
     * added twice, which a ViewGroup refuses for a child that already has a parent. If
     * containerView is null, nothing is posted.
     */
    private fun setBufferingVisibility(visibility: Int) {
        mainView.setBuffering(visibility == View.VISIBLE)
        // The loader is attached to or detached from the container on its next frame
        containerView?.post {
            if (visibility == View.VISIBLE) {
                if (loadingView.parent == null) {
                    containerView?.addView(loadingView)
                }
            } else {
                containerView?.removeView(loadingView)
            }
        }
    }

    /**
     * Hides with GONE, so the container takes no layout space.
     */
    private fun setContainerVisible(visible: Boolean) {
        containerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Swaps the main view between the player controller and the midroll countdown
    private fun showCountdownView(show: Boolean) {
        if (show && currentView == playerControllerView) {
            setAdsLayout(countdownView)
            showView(mainView)
            return
        }
        if (!show && currentView == countdownView) {
            setAdsLayout(playerControllerView)
            showView(mainView)
        }
    }

    /**
     * After the base class switches the view, the view type is reported to action. A null view, as
     * sent by hideCurrentView, is not reported. Checks run top to bottom, so a view matching none
     * of them is reported as UNKNOWN.
     */
    override fun showView(view: View?) {
        super.showView(view)
        if (view != null) {
            action?.onViewDisplayed(
                when (view) {
                    is FtvControllerView -> CastActions.DisplayedView.CONTROLLER
                    is SettingsView -> CastActions.DisplayedView.SETTINGS
                    is EcoModeView -> CastActions.DisplayedView.ECO_MODE
                    is AccessibilityView -> CastActions.DisplayedView.ACCESSIBILITY
                    is LoadingDotsView -> CastActions.DisplayedView.LOADER
                    is MessageOverlayView -> CastActions.DisplayedView.INTERRUPTION
                    else -> CastActions.DisplayedView.UNKNOWN
                },
            )
        }
    }

    /**
     * Turns off clipping on the parent before attaching, so overlay children can draw past this
     * view's bounds.
     */
    override fun attachTo(parent: ViewGroup?) {
        parent?.clipChildren = false
        super.attachTo(parent)
    }

    override fun setRestartInsteadOfResume(restart: Boolean) {
        playerControllerView.setRestartInsteadOfResume(restart)
    }

    override fun hideCurrentView(video: ContentRequest.FtvVideo?) {
        showView(null)
    }

    /**
     * Closes the first of accessibility, settings or eco mode that is both attached and visible,
     * and returns true. If none is open it returns false.
     */
    override fun closeSettingsMenu(): Boolean {
        if (accessibilityLayout.parent != null && accessibilityLayout.visibility == View.VISIBLE) {
            showView(mainView)
            return true
        }
        if (settingsLayout.parent != null && settingsLayout.visibility == View.VISIBLE) {
            showView(mainView)
            return true
        }
        if (ecoModeLayout.parent != null && ecoModeLayout.visibility == View.VISIBLE) {
            showView(mainView)
            return true
        }
        return false
    }

    /**
     * Outside fullscreen, the controller's own controls are also hidden, with true passed.
     */
    override fun hideControls(fullscreen: Boolean) {
        super.hideControls(fullscreen)
        if (!fullscreen) {
            playerControllerView.hideControls(true)
        }
    }

    override fun onPlayerAttached() = Unit

    override fun onPlayerDetached() = Unit

    /**
     * The first matching branch wins, so an idle state shows the launcher before the Stopped
     * checks run.
     */
    override fun onNewState(state: PlayerState, media: ContentRequest?) {
        stateLiveData.value = state
        when {
            state.isIdle() -> showView(launcherView)

            // With MediaEndReached: if casting, autoplay allowed by hasFocus and resource's
            // autoplay-next all hold, the loader shows. If not casting or autoplay is off,
            // play-again shows. Otherwise the launcher shows. For example, casting with autoplay
            // on but resource's flag off falls to the launcher. With no action and autoplay on,
            // both checks fail and the launcher shows.
            state is PlayerState.Stopped -> {
                val stopCause = state.cause
                when {
                    stopCause == StopCause.MediaEndReached &&
                        action?.isCasting == true &&
                        hasFocus() &&
                        resource.isAutoplayNextEnabled -> {
                        showView(loadingView)
                    }

                    state.cause == StopCause.MediaEndReached && (
                        action?.isCasting == false || !hasFocus()
                    ) -> {
                        val imageUrl =
                            media?.infoOeuvre?.imageUrl
                        val title =
                            media?.infoOeuvre?.title
                        showPlayAgainLayout(
                            imageUrl = imageUrl,
                            programTitle = title,
                        )
                    }

                    else -> showView(launcherView)
                }
            }

            state == PlayerState.Scheduling -> showView(loadingView)
            state.isLoaded() -> {
                showView(loadingView)
                if (media != null) {
                    currentMedia = media
                }
            }

            // When action reports overlays enabled, the container is made visible first so the
            // error layout can appear. Focus is then sent to the error layout for accessibility.
            state.isFailed() -> {
                if (action?.isOverlayEnabled == true) {
                    setContainerVisible(true)
                }
                showView(errorLayout)
                AccessibilityHelper.sendFocusEventDelayed(errorLayout)
            }

            state.isPlaying() -> showView(mainView)
        }
        // Separate from the branches above, so a loaded FtvVideo both shows the loader and is
        // passed to the controller.
        if (state.isLoaded() && media is ContentRequest.FtvVideo) {
            playerControllerView.show(media)
        }
    }

    /**
     * Clearing recommendations to null keeps onDisplayModeChanged from showing them until they are
     * set again. The engine is then told about the NO_DATA_RECEIVED cause.
     */
    open fun showPlayAgainLayout(imageUrl: String?, programTitle: String?) {
        playAgainLayout.apply {
            backgroundImageUrl = imageUrl
            loadBackgroundImage()
            visibility = View.VISIBLE
        }
        recommendationLayout.apply {
            recommendations = null
            currentVideoImageUrl = imageUrl
            currentProgramTitle = programTitle
        }
        showView(playAgainLayout)
        playerEngine.onPlaybackCause(PlaybackCause.NO_DATA_RECEIVED, null)
    }

    /**
     * Besides enabling the button in the controller, this hides the matching item on the error,
     * token and recommendation overlays. For FULLSCREEN it also sets the pauseroll flag to true.
     */
    override fun enableButton(item: ControlButton) {
        if (item == ControlButton.FULLSCREEN) {
            fullscreenButtonState.value = true
        }
        playerControllerView.enableButton(item)
        errorLayout.hideItem(item)
        tokenAlmostExpiredLayout.hideItem(item)
        recommendationLayout.hideControl(item)
    }

    /**
     * Besides disabling the button in the controller, this shows the matching item on the error,
     * token, play-again and recommendation overlays. For FULLSCREEN it sets the pauseroll flag to
     * false.
     */
    override fun disableButton(item: ControlButton) {
        if (item == ControlButton.FULLSCREEN) {
            fullscreenButtonState.value = false
        }
        playerControllerView.disableButton(item)
        errorLayout.showItem(item)
        tokenAlmostExpiredLayout.showItem(item)
        playAgainLayout.showItem(item)
        recommendationLayout.showControl(item)
    }

    /**
     * For an FtvVideo, the skip-intro, recap and coming-next values come from InfoOeuvreVideo
     * only, and each is null for any other info type. The token cast needs
     * createTokenAlmostExpiredLayout's TokenMessage. For other requests a null duration keeps the
     * previous value, so a first request without one leaves it at 1.
     */
    override fun changeMedia(media: ContentRequest) {
        mediaEnded = false
        currentMedia = media
        if (media is ContentRequest.FtvVideo) {
            playerControllerView.setPlayable(media)
            playerControllerView.setFrameIntroduction(
                (media.infoOeuvre as? InfoOeuvreVideo)?.skipIntro,
                (media.infoOeuvre as? InfoOeuvreVideo)?.skipRecap,
                (media.infoOeuvre as? InfoOeuvreVideo)?.comingNext,
            )
            (tokenAlmostExpiredLayout.customizer as TokenMessage).stream = media
            tokenAlmostExpiredLayout.updateButton()
            tokenAlmostExpiredLayout.updateTexts()
        } else {
            mediaDuration = media.media?.duration ?: mediaDuration
        }
    }

    override fun setWatermarkBitmap(spritesheet: SpriteSheet?) {
        playerControllerView.setWatermarkBitmap(spritesheet)
    }

    /**
     * A live video hides the speed option. The settings button is enabled when no settings
     * sub-menu is open. If a sub-menu is open, it is disabled only when the controller shows its
     * replay for SETTINGS, and otherwise left as it is.
     */
    override fun onNewMedia(ftvVideo: ContentRequest.FtvVideo) {
        settingsEnabled = ftvVideo.isLive()
        settingsLayout.setSpeedHidden(settingsEnabled)
        val isReplayDisplayed = playerControllerView.isReplayShown(ControlButton.SETTINGS)
        if (!settingsLayout.isSubMenuVisible()) {
            playerControllerView.enableButton(ControlButton.SETTINGS)
        } else if (isReplayDisplayed) {
            playerControllerView.disableButton(ControlButton.SETTINGS)
        }

        showView(mainView)
        playerControllerView.onVideoChanged(ftvVideo)
        countdownView.onVideoChanged(ftvVideo)
    }

    /**
     * Entering fullscreen after the media ended, with recommendations available, swaps play-again
     * for the recommendations and tells the engine with a null source list. Leaving fullscreen
     * while recommendations are attached and visible swaps back to play-again and reports
     * FULLSCREEN_DISABLED. screenMode is updated only after these checks, then every view gets the
     * new mode, and fullscreenEnabled becomes false in fullscreen.
     */
    override fun onDisplayModeChanged(selectedMode: DisplayMode?) {
        if (selectedMode == DisplayMode.Fullscreen &&
            !recommendationLayout.recommendations.isNullOrEmpty() &&
            mediaEnded
        ) {
            playAgainLayout.visibility = View.GONE
            recommendationLayout.apply {
                visibility = View.VISIBLE
                refreshContent()
            }
            showView(recommendationLayout)
            playerEngine.onSourceList(null)
        } else if (selectedMode != DisplayMode.Fullscreen &&
            recommendationLayout.parent != null &&
            recommendationLayout.visibility == View.VISIBLE
        ) {
            recommendationLayout.visibility = View.GONE
            playAgainLayout.apply {
                visibility = View.VISIBLE
                loadBackgroundImage()
            }
            showView(playAgainLayout)
            playerEngine.onPlaybackCause(PlaybackCause.FULLSCREEN_DISABLED, null)
        }
        screenMode = selectedMode
        playerControllerView.onDisplayModeChanged(selectedMode)
        countdownView.applyDisplayMode(selectedMode)
        accessibilityLayout.setFullScreenEnabled(selectedMode == DisplayMode.Fullscreen)
        recommendationLayout.setDisplayMode(selectedMode)
        playAgainLayout.updateFullscreenIcon(selectedMode)
        errorLayout.setDisplayMode(selectedMode)
        tokenAlmostExpiredLayout.setDisplayMode(selectedMode)
        fullscreenEnabled.value = !isFullscreen
    }

    /**
     * mediaEnded becomes true only for MediaEndReached, which is what later allows recommendations
     * in fullscreen. Progress and the loading flag are reset.
     */
    override fun closeMedia(cause: StopCause, videoResource: FtvPlayerSession?) {
        progressLiveData.value = 0
        loadingLiveData.value = false
        mediaEnded = cause == StopCause.MediaEndReached
        playerControllerView.onClosedMedia()
        countdownView.resetState()
    }

    /**
     * Hides the loader through the same posted path as buffering end, and leaves the countdown
     * controls showing.
     */
    override fun onPaused(event: PauseCause?) {
        loadingLiveData.value = false
        setBufferingVisibility(View.GONE)
        playerControllerView.onPaused()
        countdownView.showControls()
    }

    override fun disable() {
        super.disable()
        // The countdown is removed here, as well as when displayMidrollCountdown hides it.
        showCountdownView(false)
    }

    override fun displayMidrollCountdown(show: Boolean, remainingSeconds: Int) {
        showCountdownView(show)
        // The remaining time is updated even when show is false.
        countdownView.showCountdown(remainingSeconds)
    }

    /**
     * When action reports overlays enabled, the container is made visible first. The pauseroll is
     * hidden so it does not cover the token message.
     */
    override fun showTokenAlmostExpiredLayout() {
        if (action?.isOverlayEnabled == true) {
            setContainerVisible(true)
        }
        showView(tokenAlmostExpiredLayout)
        pauserollVisible.value = false
    }

    /**
     * The accessibility menu receives an ArrayList copy of the list. A null list stays null.
     */
    override fun setAudioTracks(audioTracks: List<AudioTrack>?) {
        playerControllerView.setAudioTracks(audioTracks)
        accessibilityLayout.setAudioTracks(audioTracks?.let { ArrayList(it) })
    }

    override fun setSubtitles(subtitles: List<AudioTrack>?) {
        playerControllerView.setSubtitles(subtitles)
        // The accessibility menu also receives the current fullscreen flag together with the
        // subtitle list.
        accessibilityLayout.setSubtitleTracks(subtitles?.let { ArrayList(it) }, isFullscreen)
    }

    override fun setQualities(qualities: List<AudioTrack>?) {
        // A null list becomes an empty ArrayList.
        settingsLayout.setQualities(ArrayList(qualities.orEmpty()))
    }

    override fun selectSubtitle(track: AudioTrack?) {
        accessibilityLayout.setSelectedSubtitleTrack(track)
    }

    override fun selectAudioTrack(track: AudioTrack?) {
        accessibilityLayout.setSelectedAudioTrack(track)
    }

    override fun setBroadcastTime(broadcastTime: BroadcastTime?) {
        playerControllerView.setBroadcastTime(broadcastTime)
    }

    override fun setTimeshiftRange(segmentList: TimeshiftSegmentList, time: BroadcastTime?) {
        playerControllerView.setTimeshiftRange(segmentList, time)
    }

    override fun setHighlights(highlights: HighlightList?) {
        playerControllerView.setHighlights(highlights)
    }

    override fun showPlayableState(timeshiftState: Playable) {
        playerControllerView.showPlayableState(timeshiftState)
    }

    override fun resetTimeshift() {
        playerControllerView.resetTimeshift()
    }

    /**
     * Raises the loading flag, shows controller and countdown controls with their timeout, and
     * hides the pauseroll.
     */
    fun showLoading() {
        loadingLiveData.value = true
        playerControllerView.showControlsWithTimeout()
        countdownView.showControlsWithTimeout()
        pauserollVisible.value = false
    }

    /**
     * Reports the autoplay choice rather than view focus. onNewState reads it to choose between
     * the loader and play-again at media end.
     */
    override fun hasFocus() = canAutoplay

    override fun updateQualityIndex(index: Int) {
        settingsLayout.setQualityIndex(index)
    }

    /**
     * Stores the position for the progress LiveData and hands all three values to the controller.
     */
    override fun updateProgress(position: Int, duration: Int, bufferedPosition: Int?) {
        progressLiveData.value = position
        playerControllerView.updateProgress(position, duration, bufferedPosition)
    }

    /**
     * Only Settings and EcoMode open a menu. Any other action is ignored.
     */
    override fun showMenu(button: PlaybackAction) {
        if (button == PlaybackAction.Settings) {
            showView(settingsLayout)
        }
        if (button == PlaybackAction.EcoMode) {
            showView(ecoModeLayout)
        }
    }

    /**
     * Each new video starts with no recommendations, no stored track lists and mediaEnded false.
     */
    override fun onVideoStart(video: ContentRequest.FtvVideo) {
        recommendationLayout.clearContent()
        mediaEnded = false
        accessibilityLayout.clearTracks()
    }

    fun showAccessibility() {
        showView(accessibilityLayout)
    }

    override fun preloadPauserollImage(url: String?) {
        preloadPauserollUrl.value = url
    }

    /**
     * Makes the pauseroll visible and stores the URL its click-through opens.
     */
    override fun showText(clickThroughUrl: String) {
        pauserollVisible.value = true
        this.clickThroughUrl.value = clickThroughUrl
    }

    /**
     * The Compose content observes the LiveData fields and recomposes when any of them changes.
     * The given pauserollUrl replaces the preload URL first.
     */
    override fun attachCompose(
        adsPauserollView: ComposeView,
        pauserollUrl: String?,
        onPreloadError: () -> Unit,
        onPreloadSuccess: () -> Unit,
        onPauserollHidden: () -> Unit,
    ) {
        preloadPauserollUrl.value = pauserollUrl
        adsPauserollView.setContent {
            val visible by pauserollVisible.observeAsState()
            val fullscreen by fullscreenButtonState.observeAsState()
            val image by preloadPauserollUrl.observeAsState()
            val clickThrough by clickThroughUrl.observeAsState()
            val fullscreenAvailable by fullscreenEnabled.observeAsState(!isFullscreen)
            Pauseroll(
                image,
                fullscreenAvailable,
                visible == true,
                fullscreen!!,
                true,
                {
                    // Play is sent before the pauseroll is hidden.
                    action?.onButtonClicked(PlaybackAction.Play)
                    pauserollVisible.value = false
                },
                { toggleFullscreen() },
                {
                    // Opens the browser only when a click-through URL has been set.
                    clickThrough?.also { url ->
                        BrowserLauncher.openUrl(context, url)
                    }
                },
                {
                    // postValue updates the image from any thread on a later main-thread pass. The
                    // caller's error callback then runs at once.
                    preloadPauserollUrl.postValue("")
                    onPreloadError.invoke()
                },
                onPreloadSuccess,
                onPauserollHidden,
            )
        }
    }

    /** Playback started: the controller shows it plays and the pauseroll goes away. */
    override fun onPlaybackReady() {
        playerControllerView.updatePlaying(true, false)
        pauserollVisible.value = false
    }

    /** The controller redraws its progress on the next updateProgress. */
    override fun refreshProgress() = Unit

    /** The controller has no click-through button (its ControlsContent is out). */
    override fun setClickThroughVisible(visible: Boolean) = Unit

    /** The player released its media: the pauseroll is hidden. */
    override fun dispose() {
        pauserollVisible.value = false
    }
}
