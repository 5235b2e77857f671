package fr.telrobex.player.ui.views

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import player.ui.ViewFader
import ui.fullscreen.DisplayMode
import app.player3.Analytics
import player.ext.getDimenPixels
import app.player.util.AccessibilityHelper
import app.player.util.DisplayCutoutHelper
import metadata.ItemMetadata
import core.content.ContentRequest.FtvVideo
import app.player.eco.PlayerOverlay
import resources.R

/**
 * Base class for player controls.
 * Contains the shared comportment of the controller (i.e. show/hide, auto-hide, etc).
 */
abstract class BasePlayerControls : ConstraintLayout, PlayerOverlay {

    var displayMode: DisplayMode? = null

    private val hideDelayMs = 3000L
    /**
     * Runs 3000 ms after scheduleAutoHide, and then starts a fade-out with its own 1000 ms delay,
     * so the controls begin fading about 4 s after the last schedule.
     */
    private val hideRunnable = Runnable { hideControlsDelayed() }
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the view,
     * and hideRunnable runs on that thread.
     */
    private val handler = Handler()

    val accessibilityManager: AccessibilityManager? =
        AccessibilityHelper.getAccessibilityManager(context)

    private var playButton: ImageButton? = null
    private var fullscreenButton: ImageButton? = null
    private var fullscreenView: View? = null

    var playing: Boolean = false
    var hiding: Boolean = false
    var loaderVisibility: Boolean = false
    lateinit var eventsManager: Analytics
    var currentFtvVideo: FtvVideo? = null

    var mediaRouteButton: View? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract val layoutId: Int

    open fun initView(eventsManager: Analytics) {
        LayoutInflater.from(context).inflate(layoutId, this)
        this.eventsManager = eventsManager

        playButton = findPlayButton()?.apply {
            setOnClickListener(this@BasePlayerControls::onPlayButtonClick)
        }

        findSecondaryButton()?.apply {
            setOnClickListener(this@BasePlayerControls::onSecondaryButtonClick)
        }

        fullscreenButton = findFullscreenButton()?.apply {
            setOnClickListener(this@BasePlayerControls::onFullscreenButtonClick)
        }

        fullscreenView = findFullscreenView()?.apply {
            isFocusable = true
            setOnClickListener { view ->
                onFullscreenViewClick(view)
            }
        }
        // Called after inflation and the find* lookups, so subclasses can lay out the views they
        // just found.
        updateLayout()

        // Matches getToggleDescription while the controls are visible and not hiding.
        contentDescription = context.getString(R.string.ftv_player_desc_hide_controls)
    }

    /**
     * Updates the toggle description of the fullscreen view (in fullscreen) or of the controls,
     * then sends an accessibility focus event to it.
     */
    fun updateAccessibilityState() {
        val targetView = if (displayMode == DisplayMode.Fullscreen) {
            fullscreenView
        } else {
            this
        }

        targetView?.apply {
            contentDescription = getToggleDescription()

            // Move accessibility focus to the view so the updated state is read.
            AccessibilityHelper.sendFocusEventDelayed(this)
        }
    }

    // region onClick actions

    private fun onPlayButtonClick(view: View) {
        togglePlayPause()
    }

    abstract fun onSecondaryAction()

    private fun onSecondaryButtonClick(view: View) {
        onSecondaryAction()
    }

    private fun onFullscreenButtonClick(view: View) {
        updateFullscreenDescription()
    }

    private fun onFullscreenViewClick(view: View) {
        toggleControls()
        // Refreshed after the toggle so the next announcement matches the new visibility.
        view.contentDescription = getToggleDescription()
    }

    private fun hideControlsDelayed() {
        hide(1000L)
    }

    // endregion

    // region View state

    open fun applyDisplayMode(displayMode: DisplayMode?) {
        val isFullscreen = displayMode == DisplayMode.Fullscreen

        // Only expose the overlay itself to accessibility services outside fullscreen.
        importantForAccessibility = if (isFullscreen) {
            // In fullscreen, fullscreenView takes over the toggle description, so the overlay
            // itself is kept out of accessibility.
            IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        this.displayMode = displayMode
        fullscreenButton?.setImageResource(
            if (DisplayMode.Fullscreen == displayMode) {
                R.drawable.ftv_player_ic_fullscreen_out_ripple
            } else {
                R.drawable.ftv_player_ic_fullscreen_in_ripple
            }
        )

        fullscreenView?.apply {
            // In fullscreen the overlay is excluded from accessibility, so with touch exploration
            // this view is the single focusable target that toggles the controls.
            visibility = if (isFullscreen && accessibilityManager?.isTouchExplorationEnabled == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            contentDescription = getToggleDescription()
        }
    }

    open fun updateFullscreenDescription() {
        findFullscreenButton()?.apply {
            contentDescription = context.getString(
                if (DisplayMode.Fullscreen == displayMode) {
                    R.string.ftv_player_desc_deactivate_fullscreen
                } else {
                    R.string.ftv_player_desc_fullscreen
                }
            )
        }
    }

    open fun clearHiding() {
        hiding = false
    }

    open fun updateLoaderVisibility(isVisible: Boolean) {
        loaderVisibility = isVisible
    }

    /** The player buffers ([buffering]) or plays again. */
    fun setBuffering(buffering: Boolean) = updateLoaderVisibility(buffering)

    /** Gives the focus to the play button, the controls' first control. */
    fun requestDefaultFocus() {
        findPlayButton()?.requestFocus()
    }

    /**
     * Marks the player as not playing, shows the control bar and cancels any auto-hide timer.
     */
    open fun showControls() {
        updatePlaying(false, true)
    }

    /** Shows ([visible]) or hides the controls, fading them only when [animated]. */
    fun updateState(visible: Boolean, animated: Boolean) {
        if (!visible) {
            hide(if (animated) 200L else 0L)
        } else if (animated) {
            animateControls(playing)
        } else {
            viewsToAnimate.forEach { it.alpha = 1f; it.visibility = View.VISIBLE }
            hiding = false
        }
    }

    fun showControlsWithTimeout() {
        // Sets playing to true and restarts the auto-hide timer without changing visibility.
        updatePlaying(true, false)
    }

    open fun onVideoChanged(video: FtvVideo) {
    }

    open fun resetState() {
        currentFtvVideo = null
        // Schedules an auto-hide, but hide(0) on the next line cancels it, so the order matters.
        updatePlaying(false, false)
        hide(0L)
    }

    fun togglePlayPause() {
        if (playing) {
            // Content that is not live, or a live that can be paused, is paused; any other live is
            // stopped.
            if (isLiveContent()) {
                onPause()
            } else {
                onStop()
            }
            playing = false
        } else {
            onPlay()
            playing = true
        }
        updatePlayButtonDescription()
    }

    /**
     * Updates the playing state and immediately updates the play/pause button icon.
     */
    fun updatePlaying(isPlaying: Boolean, isShowControls: Boolean) {
        playing = isPlaying
        updatePlayButtonIcon()

        if (isShowControls) {
            // While playing, the controls auto-hide after the timeout; while paused they stay on
            // screen.
            animateControls(playing)
        } else {
            scheduleAutoHide()
        }
    }

    open fun animateControls(visible: Boolean) {
        // Restore visibility if needed
        if (!isVisible() || hiding) {
            viewsToAnimate.forEach { showView(it) }
            onShowAnimated()
        }
        // Cleared right away so toggleControls and getToggleDescription see the controls as shown
        // before any fade callback runs.
        hiding = false

        if (visible) scheduleAutoHide() else cancelAutoHide()
    }

    open fun toggleControls() {
        // Controls that are fading out count as hidden, so a tap during the fade shows them again.
        if (isVisible() && !hiding) {
            hide(200L)
            eventsManager.onControlsVisibilityChanged(false)
        } else {
            animateControls(playing)
            eventsManager.onControlsVisibilityChanged(true)
        }

        contentDescription = getToggleDescription()
    }

    fun getToggleDescription(): String {
        return if (isVisible() && !hiding) {
            context.getString(R.string.ftv_player_desc_hide_controls)
        } else {
            context.getString(R.string.ftv_player_desc_show_controls)
        }
    }

    /**
     * Updates the play/pause button icon based on the current playing state.
     */
    fun updatePlayButtonIcon() {
        // Matches togglePlayPause: a pause icon where pausing is possible, otherwise a stop icon.
        val togglingImageResId =
            if (isLiveContent()) R.drawable.ftv_player_ic_pause_ripple else R.drawable.ftv_player_ic_stop_ripple
        val imageResId =
            if (!playing) R.drawable.ftv_player_ic_play_ripple else togglingImageResId
        playButton?.setImageResource(imageResId)
    }

    /**
     * Updates the layout, e.g. on configuration change.
     */
    override fun updateLayout() = Unit

    fun updatePlayButtonDescription() {
        findPlayButton()?.apply {
            contentDescription = if (playing) {
                getPauseButtonContentDescription()
            } else {
                getPlayButtonContentDescription()
            }
        }
    }

    open fun getPauseButtonContentDescription(): String {
        return context.getString(R.string.ftv_player_desc_pause)
    }

    open fun getPlayButtonContentDescription(): String {
        return context.getString(R.string.ftv_player_desc_play)
    }

    // endregion

    abstract fun onPause()

    abstract fun onPlay()

    abstract fun onStop()

    /**
     * Listener for live metadata updates.
     * Always null; setting it has no effect.
     */
    var liveMetadataListener: ItemMetadata?
        get() = null
        set(value) {}

    open fun onShowAnimated() = Unit

    /**
     * All top-level views that need “hide/show” animations when controls toggle.
     */
    abstract val viewsToAnimate: Array<View>

    /**
     * Finds the fullScreen actionable view proper to the UI.
     */
    abstract fun findFullscreenView(): View?

    abstract fun findPlayButton(): ImageButton?

    abstract fun findSecondaryButton(): View?

    abstract fun findFullscreenButton(): ImageButton?

    open fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    val verticalSpaceHeight: Int
        get() = getDimenPixels(R.dimen.ftv_player_controller_vertical_space)

    val horizontalSpaceWidth: Int
        get() = getDimenPixels(R.dimen.ftv_player_controller_horizontal_space)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Saved on every attach to a window.
        DisplayCutoutHelper.saveDisplayCutout(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Lets subclasses re-apply dimensions such as verticalSpaceHeight after a configuration
        // change.
        updateLayout()
    }

    fun hideImmediately() {
        hide(0)
    }

    /**
     * Start the fade-out animation of all views to animate.
     * Sets the "hiding" attribute until the last view is hidden.
     *
     * @param delay the delay to wait before the fade out animation
     */
    open fun hide(delay: Long) {
        // Set before the fades start, so a toggle made during the fade-out treats the controls as
        // already hidden.
        hiding = true
        // Drops any pending auto-hide so it cannot start a second fade-out after this one.
        cancelAutoHide()

        // Hide all relevant views identified by BasePlayerControls.
        viewsToAnimate.forEachIndexed { index, view ->
            hideView(view, delay, index == viewsToAnimate.size - 1)
        }
        onHide(delay)
    }

    open fun onHide(delay: Long) {
        // do nothing
    }

    fun showView(view: View) {
        ViewFader.showFade(view)
    }

    /**
     * Hide a view (or the controls overlay) with a fade out animation.
     *
     * @param view the view to hide
     * @param delay time in ms before the animation starts
     * @param finalHide true if it's the last view of the overlay, in order to set the #hiding flag to false
     */
    fun hideView(view: View, delay: Long = 0L, finalHide: Boolean = true) {
        ViewFader.fadeOut(view, delay) { if (finalHide) clearHiding() }
    }

    /**
     * True when the current video is not live, or is a live that can be paused.
     */
    open fun isLiveContent(): Boolean =
        currentFtvVideo?.isLive() == false || currentFtvVideo?.isTimeshiftable() == true

    open fun cancelAutoHide() {
        handler.removeCallbacks(hideRunnable)
    }

    fun scheduleAutoHide() {
        // Cancelling first makes repeated calls restart the 3 s countdown instead of queuing
        // several runnables.
        cancelAutoHide()

        // No auto-hide while touch exploration is enabled.
        if (accessibilityManager?.isTouchExplorationEnabled != true) {
            handler.postDelayed(hideRunnable, hideDelayMs)
        }
    }
}
