/*
 * Overlay of player controls shown while an ad plays, built on BasePlayerControls with a
 * ConstraintLayout layout. Child views are looked up lazily by id, and updateLayout places them
 * from the horizontal and vertical spacing that the base class computes. Taps, fullscreen toggles
 * and show/hide transitions are forwarded to a Listener as PlaybackAction events. The back arrow's
 * slide animation is built a frame later by scheduleArrowAnimation, then played forward in
 * animateControls and reversed in hide, or in updateLayout when the controls are hidden. Whether
 * the controls count as visible is read from the play button alone.
 */
package fr.telrobex.player.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.player.resources.PlaybackAction
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerResources
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.DeviceCapabilities
import app.player3.Analytics
import fr.telrobex.player.ads.AdsType
import core.content.ContentRequest.FtvVideo
import player.ui.ViewFader.fadeIn
import player.ui.ViewFader.fadeOut
import ui.fullscreen.DisplayMode
import player.ext.getDimenPixels
import theme.PlayerTheme
import components.MoreInfo

open class AdsControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BasePlayerControls(context, attrs, defStyle) {

    /**
     * Receives show/hide notifications and user actions; onHide gets the same duration that hide
     * uses to reverse the back arrow.
     */
    interface Listener {
        fun onShow()
        fun onHide(animationDuration: Long)
        fun onEvent(action: PlaybackAction)
    }

    /**
     * Each lookup runs once, on first access, and its result is cached, so none of these may be
     * read before the layout named by layoutId has been inflated into this view.
     */
    private val counterViewLazy = lazy { findViewById<TextView>(PlayerViewIds.ftv_ads_counter) }
    private val moreInfoViewLazy = lazy { findViewById<ComposeView>(PlayerViewIds.ftv_ads_more_info) }
    private val topGradientLazy = lazy { findViewById<View>(PlayerViewIds.ftv_ads_top_gradient) }
    private val playButtonLazy = lazy { findViewById<ImageButton>(PlayerViewIds.ftv_ads_play_button) }
    private val fullscreenViewLazy = lazy { findViewById<ImageButton>(PlayerViewIds.ftv_ads_fullscreen) }
    private val toggleViewLazy = lazy { findViewById<View>(PlayerViewIds.accessibility_toggle_view) }
    private val backArrowViewLazy = lazy { findViewById<View>(PlayerViewIds.ftv_ads_back_arrow) }
    private val allScreenGradientLazy = lazy { findViewById<View>(PlayerViewIds.ftv_ads_overlay) }
    /**
     * fullscreenVisible decides whether the fullscreen button joins viewsToAnimate;
     * animateBackArrow is set only by setBackArrowVisible; arrowAnimator stays null until the
     * posted createArrowAnimator runs, so the ?. calls on it do nothing before then.
     */
    internal var listener: Listener? = null
    private var fullscreenVisible = true
    private var animateBackArrow = false
    private var arrowAnimator: ValueAnimator? = null

    fun getCounterView(): TextView {
        return counterViewLazy.value
    }

    private fun getMoreInfoView(): ComposeView {
        return moreInfoViewLazy.value
    }

    private fun getTopGradient(): View {
        return topGradientLazy.value
    }

    private fun getPlayButton(): ImageButton {
        return playButtonLazy.value
    }

    /**
     * These overrides hand the base class this layout's views; the back arrow serves as the
     * secondary button, whose action arrives in onSecondaryAction.
     */
    override fun findPlayButton(): ImageButton {
        return getPlayButton()
    }

    private fun getFullscreenView(): ImageButton {
        return fullscreenViewLazy.value
    }

    override fun findFullscreenButton(): ImageButton {
        return getFullscreenView()
    }

    private fun getToggleView(): View {
        return toggleViewLazy.value
    }

    override fun findFullscreenView(): View {
        return getToggleView()
    }

    private fun getBackArrowView(): View {
        return backArrowViewLazy.value
    }

    override fun findSecondaryButton(): View {
        return getBackArrowView()
    }

    private fun getAllScreenGradient(): View {
        return allScreenGradientLazy.value
    }

    override val layoutId: Int
        get() = PlayerLayoutIds.ftv_ads_controller_view

    override fun getPauseButtonContentDescription(): String =
        context.getString(StringResources.ftv_player_desc_ads_pause)

    override fun getPlayButtonContentDescription(): String =
        context.getString(StringResources.ftv_player_desc_ads_play)

    /**
     * Always reports live content, for every ad.
     */
    override fun isLiveContent(): Boolean {
        return true
    }

    override val viewsToAnimate: Array<View>
        get() {
            // Rebuilt on each read: the gradient and play button always, the fullscreen button
            // only while fullscreenVisible is true, and the route button when the base class
            // provides one. The top gradient is faded separately in animateControls and hide.
            var views: Array<View> = arrayOf(getAllScreenGradient(), getPlayButton())
            if (fullscreenVisible) {
                views += getFullscreenView()
            }
            mediaRouteButton?.let { views += it }
            return views
        }

    /**
     * Updates the margins of the controls from the available horizontal and vertical space.
     */
    override fun updateLayout() {
        val horizontalSpace = horizontalSpaceWidth
        val verticalSpace = verticalSpaceHeight

        // The animator is rebuilt for the current spacing, but that happens in a post, so the
        // cancel and reverse below still act on the previous animator, or do nothing on the first
        // call.
        if (animateBackArrow) {
            scheduleArrowAnimation()
            if (!isVisible()) {
                arrowAnimator?.cancel()
                arrowAnimator?.duration = 200
                arrowAnimator?.reverse()
            }
        }

        getCounterView().apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // With the back arrow, the animator drives the extra padding from its fraction;
            // without it the padding is added here, e.g. 48 px of space plus 16 px of padding
            // gives 64 px.
            params.leftMargin = if (animateBackArrow) {
                horizontalSpace
            } else {
                horizontalSpace + getDimenPixels(
                    this@AdsControllerView, PlayerResources.ftv_player_button_padding
                )
            }
            // The live-label margin is added so the counter sits below the top spacing rather than
            // on it.
            params.topMargin = verticalSpace +
                    getDimenPixels(
                        this@AdsControllerView, PlayerResources.ftv_player_live_label_margin_top
                    )
            layoutParams = params
            requestLayout()
        }

        getMoreInfoView().apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.rightMargin = horizontalSpace
            params.topMargin = verticalSpace
            layoutParams = params
            requestLayout()
        }

        getBackArrowView().apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = horizontalSpace
            params.topMargin = verticalSpace
            layoutParams = params
            requestLayout()
        }

        getFullscreenView().apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.rightMargin = horizontalSpace
            layoutParams = params
            requestLayout()
        }

        // On large screens the play button's left margin subtracts its own padding so the icon
        // lands on the side padding, e.g. 32 px minus 8 px gives 24 px; on other devices the
        // fullscreen button's padding is subtracted from its bottom margin instead.
        val bottomMargin = getDimenPixels(
            this, PlayerResources.ftv_player_controller_vertical_space
        )
        if (DeviceCapabilities.isLargeScreen(context)) {
            getPlayButton().apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = bottomMargin
                params.leftMargin = getDimenPixels(
                    this@AdsControllerView, PlayerResources.ftv_player_controller_padding_side
                ) - paddingLeft
                layoutParams = params
                requestLayout()
            }
            (getFullscreenView().layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                bottomMargin
        } else {
            (getFullscreenView().layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                bottomMargin - getFullscreenView().paddingBottom
        }
        // The fullscreen button's params above are changed in place without being reassigned, so
        // this container pass is what makes those margins take effect.
        requestLayout()
    }

    fun setMoreInfoVisible(visible: Boolean) {
        getMoreInfoView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the controls for a preroll, hides them for any other ads type.
     */
    fun updateForAdsType(type: AdsType) {
        if (type == AdsType.PREROLL) {
            animateControls(true)
        } else {
            hide(0)
        }
    }

    fun setBackArrowVisible(visible: Boolean) {
        animateBackArrow = visible
        getBackArrowView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFullscreenVisible(visible: Boolean) {
        fullscreenVisible = visible
        getFullscreenView().visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The tag holds the last value shown; a null tag falls back to the new value, so the first
     * positive call always passes. A value is shown only when it is not larger than the tag: with
     * tag 3, 2 is shown but 4 is ignored and 3 stays. Zero or less clears text and tag and makes
     * the view INVISIBLE, which keeps its space in the layout.
     */
    fun setCounterValue(sequenceCounter: Int) {
        if (sequenceCounter > 0 && (getCounterView().tag as Int?
                ?: sequenceCounter) >= sequenceCounter
        ) {
            getCounterView().text =
                context.resources?.getString(StringResources.ftv_player_ads_counter, sequenceCounter)
            getCounterView().tag = sequenceCounter
            getCounterView().visibility = View.VISIBLE
        } else if (sequenceCounter <= 0) {
            getCounterView().text = ""
            getCounterView().tag = null
            getCounterView().visibility = View.INVISIBLE
        }
    }

    override fun initView(eventsManager: Analytics) {
        // The base setup runs first; the Compose more-info button then sends ClickThrough, and the
        // route button and traversal order are set up last.
        super.initView(eventsManager)
        getMoreInfoView().setContent {
            PlayerTheme {
                MoreInfo(
                    onClick = {
                        listener?.onEvent(PlaybackAction.ClickThrough)
                    }
                )
            }
        }
        addMediaRouteButton()
        setAccessibilityOrder()
    }

    /**
     * Adds the media route button next to the fullscreen button, aligned on its bottom.
     */
    fun addMediaRouteButton() {
        // A generated id lets the ConstraintSet refer to the route button. clone copies the
        // constraints of every current child, and applyTo writes them back with the route button's
        // end tied to the fullscreen button's start and its bottom aligned with the fullscreen
        // button's bottom. The width and height both use the controller icon size.
        val routeButton = mediaRouteButton
        if (routeButton != null) {
            routeButton.id = View.generateViewId()
            addView(mediaRouteButton)
            val view: View = findViewById(routeButton.id)
            view.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                val iconSize = PlayerResources.ftv_player_controller_icon_size
                params.width = getDimenPixels(this@AdsControllerView, iconSize)
                params.height = getDimenPixels(this@AdsControllerView, iconSize)
                layoutParams = params
                requestLayout()
            }
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(routeButton.id, ConstraintSet.END, getFullscreenView().id, ConstraintSet.START)
            constraintSet.connect(routeButton.id, ConstraintSet.BOTTOM, getFullscreenView().id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(this)
        }
    }

    override fun onSecondaryAction() {
        listener?.onEvent(PlaybackAction.BackArrow)
    }

    override fun updateFullscreenDescription() {
        super.updateFullscreenDescription()
        // After the base update, the listener receives Fullscreen with the opposite of whether
        // displayMode is currently Fullscreen.
        val isFullscreen = displayMode == DisplayMode.Fullscreen
        listener?.onEvent(PlaybackAction.Fullscreen(!isFullscreen))
    }

    override fun onVideoChanged(video: FtvVideo) {
        // Posted so it runs after the current message; it shows the controls without animation.
        post { updateState(visible = true, animated = false) }
    }

    override fun onStop() {
        listener?.onEvent(PlaybackAction.Stop)
    }

    override fun onPlay() {
        listener?.onEvent(PlaybackAction.Play)
    }

    override fun onPause() {
        listener?.onEvent(PlaybackAction.Pause)
    }

    override fun animateControls(fadeIn: Boolean) {
        // Read before super changes the visibility, so the arrow plays forward only on a
        // hidden-to-visible change and repeated calls do not restart it.
        val wasVisible = isVisible()

        super.animateControls(fadeIn)

        fadeIn(getTopGradient(), 200)
        listener?.onShow()

        if (animateBackArrow && !wasVisible) {
            arrowAnimator?.cancel()
            arrowAnimator?.duration = 200
            arrowAnimator?.start()
        }
    }

    fun setAccessibilityOrder() {
        if (DeviceCapabilities.supportsAccessibilityTraversal()) {
            // On supporting devices, the play button is visited before the more-info button during
            // accessibility traversal.
            getPlayButton().accessibilityTraversalBefore = PlayerViewIds.ftv_ads_more_info
        }
    }

    fun scheduleArrowAnimation() {
        // The spacing is read now, but the animator is built in a post on the arrow so that its
        // width is measured by then; a zero width would start the slide at margin 0.
        val horizontalSpace = horizontalSpaceWidth
        getBackArrowView().post {
            createArrowAnimator(horizontalSpace)
        }
    }

    /**
     * Slides the back arrow in from the left while fading it in and moving the counter aside.
     */
    private fun createArrowAnimator(horizontalSpace: Int) {
        // The arrow's margin runs from minus its width to the spacing, e.g. from -40 px to 48 px.
        // The counter's margin runs from spacing plus padding at fraction 0 down to the spacing at
        // fraction 1, e.g. 64 px to 48 px, while the arrow's alpha follows the fraction from 0 to
        // 1.
        val animator = ValueAnimator.ofInt(-getBackArrowView().width, horizontalSpace)
        animator.duration = 200
        animator.addUpdateListener { animation ->
            getBackArrowView().apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = animation.animatedValue as Int
                layoutParams = params
                requestLayout()
            }
            getCounterView().apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = (horizontalSpace + (1 - animation.animatedFraction) *
                        getDimenPixels(this@AdsControllerView, PlayerResources.ftv_player_button_padding)).toInt()
                layoutParams = params
                requestLayout()
            }
            getBackArrowView().alpha = animation.animatedFraction
        }
        arrowAnimator = animator
    }

    override fun hide(animationDuration: Long) {
        super.hide(animationDuration)

        fadeOut(getTopGradient())
        listener?.onHide(animationDuration)

        // Reversing runs the animator back to its start values: the arrow off-screen at minus its
        // width with alpha 0. A duration of 0, as updateForAdsType passes, jumps there at once.
        if (animateBackArrow) {
            arrowAnimator?.cancel()
            arrowAnimator?.duration = animationDuration
            arrowAnimator?.reverse()
        }
    }

    override fun isVisible(): Boolean {
        // Only the play button is checked, so whatever sets its visibility decides what
        // animateControls and updateLayout treat as visible.
        return getPlayButton().visibility == View.VISIBLE
    }
}
