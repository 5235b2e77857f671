/*
 * Overlay showing the current video's image or title, the first recommendation, and back,
 * fullscreen and play-again controls, all reporting to one PlayerView listener. Callers set
 * recommendations, currentVideoImageUrl and currentProgramTitle, then call refreshContent to push
 * them into the views; clearContent empties those fields. The layout is rebuilt from one of two
 * ConstraintSets, picked by DeviceCapabilities.isTablet, on applyLayoutConstraints and on every
 * configuration change. Fullscreen button state flows through updateFullscreenButton, which
 * combines the fullscreenVisible flag with the stored display mode.
 */
package app.player.eco

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ui.fullscreen.DisplayMode
import app.player.resources.ControlButton
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerView
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.DeviceCapabilities
import core.content.Recommendation
import fr.telrobex.player.ui.views.RecommendationView
import com.squareup.picasso.Picasso

class RecommendationOverlay(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerOverlay {

    private val recommendationView: RecommendationView by lazy {
        findViewById(PlayerViewIds.recommendation_view)
    }

    private val currentVideoView: ImageView by lazy {
        findViewById(PlayerViewIds.current_video_view)
    }

    private val currentProgramTitleView: TextView by lazy {
        findViewById(PlayerViewIds.current_program_title_view)
    }

    private val playAgainButton: AppCompatButton by lazy {
        findViewById(PlayerViewIds.play_again_button)
    }

    private val fullscreenButton: AppCompatImageButton by lazy {
        findViewById(PlayerViewIds.ftv_player_fullscreen)
    }

    private val backArrowButton: AppCompatImageButton by lazy {
        findViewById(PlayerViewIds.back_arrow)
    }

    /**
     * Only the first element is used, both when binding in refreshContent and in the click
     * handler; null or empty means nothing is bound.
     */
    var recommendations: MutableList<Recommendation>? = null

    /**
     * Receives every click from the overlay; while null, all clicks do nothing.
     */
    var internalRecommendationListener: PlayerView? = null
    private var displayMode: DisplayMode? = null

    var currentVideoImageUrl: String? = null
    var currentProgramTitle: String? = null
    private var fullscreenVisible = true

    private val defaultPlayIconRes = PlayerDrawableIds.ftv_player_ic_play

    init {
        // Inflation must come first, because bindClickListeners resolves the lazy view fields,
        // which need the inflated children.
        LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_recommendation_layout, this)

        bindClickListeners()
    }

    /**
     * A fresh set is built on every read.
     */
    private val portraitConstraintSet: ConstraintSet
        get() {
            // Cloning copies every child's current constraints, so only the edges touched here
            // change. Every edge the landscape set touches is either reconnected or cleared here,
            // so switching between the two sets leaves no stale connection. The video hangs below
            // the top guideline across the full width, and the recommendation sits above the
            // bottom guideline.
            val set = ConstraintSet()
            set.clone(this)
            set.clear(PlayerViewIds.current_video_view, ConstraintSet.BOTTOM)
            set.connect(
                PlayerViewIds.current_video_view,
                ConstraintSet.TOP,
                PlayerViewIds.top_horizontal_guideline,
                ConstraintSet.BOTTOM
            )
            set.connect(
                PlayerViewIds.current_video_view,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            set.connect(
                PlayerViewIds.current_video_view,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )

            set.clear(PlayerViewIds.recommendation_view, ConstraintSet.TOP)
            set.connect(
                PlayerViewIds.recommendation_view,
                ConstraintSet.BOTTOM,
                PlayerViewIds.bottom_horizontal_guideline,
                ConstraintSet.TOP
            )
            set.connect(
                PlayerViewIds.recommendation_view,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            set.connect(
                PlayerViewIds.recommendation_view,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            return set
        }

    private val landscapeConstraintSet: ConstraintSet
        get() {
            val set = ConstraintSet()
            // Mirrors the portrait set: the video fills the height right of the left guideline
            // with its right edge freed, and the recommendation fills the height left of the right
            // guideline with its left edge freed.
            set.clone(this)
            set.clear(PlayerViewIds.current_video_view, ConstraintSet.RIGHT)
            set.connect(
                PlayerViewIds.current_video_view,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                PlayerViewIds.current_video_view,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            set.connect(
                PlayerViewIds.current_video_view,
                ConstraintSet.LEFT,
                PlayerViewIds.left_vertical_guideline,
                ConstraintSet.RIGHT
            )

            set.clear(PlayerViewIds.recommendation_view, ConstraintSet.LEFT)
            set.connect(
                PlayerViewIds.recommendation_view,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                PlayerViewIds.recommendation_view,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            set.connect(
                PlayerViewIds.recommendation_view,
                ConstraintSet.RIGHT,
                PlayerViewIds.right_vertical_guideline,
                ConstraintSet.LEFT
            )
            return set
        }

    override fun applyLayoutConstraints() {
        // The choice comes only from DeviceCapabilities.isTablet; the Configuration passed to
        // onConfigurationChanged is not consulted.
        val constraintSet = if (DeviceCapabilities.isTablet(context)) landscapeConstraintSet else portraitConstraintSet
        constraintSet.applyTo(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyLayoutConstraints()
    }

    fun refreshContent() {
        // Only the first recommendation is bound; a null or empty list leaves the view showing
        // whatever it last held.
        recommendations?.firstOrNull()?.let {
            recommendationView.bind(it, defaultPlayIconRes)
        }

        // A null URL skips the load and keeps the previous image; fit() makes Picasso wait until
        // the view has been measured.
        currentVideoImageUrl?.let { imageUrl ->
            Picasso.get().load(imageUrl).fit().centerCrop().into(currentVideoView)
        }

        currentProgramTitleView.text = currentProgramTitle
        // The title is a fallback: it is GONE when a URL is set and VISIBLE when none is, even if
        // its text is null.
        currentProgramTitleView.visibility = if (currentVideoImageUrl == null) View.VISIBLE else View.GONE
    }

    fun setDisplayMode(mode: DisplayMode?) {
        displayMode = mode
        updateFullscreenButton()
    }

    fun hideControl(item: ControlButton) {
        // Only BACK_ARROW and FULLSCREEN are handled; every other ControlButton is ignored.
        when (item) {
            ControlButton.BACK_ARROW -> backArrowButton.visibility = View.GONE
            ControlButton.FULLSCREEN -> {
                // Goes through the flag rather than the view, so a later setDisplayMode keeps the
                // button hidden.
                fullscreenVisible = false
                updateFullscreenButton()
            }
            else -> { }
        }
    }

    fun showControl(item: ControlButton) {
        when (item) {
            ControlButton.BACK_ARROW -> backArrowButton.visibility = View.VISIBLE
            ControlButton.FULLSCREEN -> {
                fullscreenVisible = true
                updateFullscreenButton()
            }
            else -> { }
        }
    }

    /**
     * Only the image is reset here; the title and recommendation views keep their
     * content until refreshContent runs.
     */
    fun clearContent() {
        // After this, refreshContent binds no recommendation, loads no image and shows the title
        // view with null text.
        currentVideoImageUrl = null
        currentProgramTitle = null
        recommendations = null
        currentVideoView.background = null
        currentVideoView.setImageDrawable(null)
    }

    private fun updateFullscreenButton() {
        fullscreenButton.visibility = if (fullscreenVisible) View.VISIBLE else View.GONE

        // The icon and description are updated only while the button is visible; showControl calls
        // back in here, so a mode set while hidden is applied then. A null mode counts as not
        // fullscreen.
        if (fullscreenVisible) {
            fullscreenButton?.setImageResource(
                if (DisplayMode.Fullscreen == displayMode) PlayerDrawableIds.ftv_player_ic_fullscreen_out_ripple
                else PlayerDrawableIds.ftv_player_ic_fullscreen_in_ripple
            )
            fullscreenButton?.contentDescription =
                context.getString(
                    if (DisplayMode.Fullscreen == displayMode) StringResources.ftv_player_desc_deactivate_fullscreen
                    else StringResources.ftv_player_desc_fullscreen
                )
        }
    }

    fun bindClickListeners() {
        // Title, image and play-again all call toggle, back calls hide and fullscreen calls show.
        // Calling this again replaces the listeners rather than adding more.
        currentProgramTitleView.setOnClickListener { internalRecommendationListener?.toggle() }
        currentVideoView.setOnClickListener { internalRecommendationListener?.toggle() }
        playAgainButton.setOnClickListener { internalRecommendationListener?.toggle() }
        backArrowButton.setOnClickListener { internalRecommendationListener?.hide() }
        fullscreenButton.setOnClickListener { internalRecommendationListener?.show() }
        recommendationView.setOnClickListener {
            // Reads the list at click time, so a list changed after refreshContent is what gets
            // passed, even if the view still shows the old item.
            recommendations?.firstOrNull()?.let { internalRecommendationListener?.setMediaItem(it) }
        }
    }
}
