/*
 * Hosts the player's video, subtitle, widget, ads and console layers inside an aspect-ratio root
 * that extends FullscreenLayout. Construction reads the optional defaultRatio style attribute and
 * inflates the layout, so every lateinit view is assigned before any public method can run.
 * Entering fullscreen forces the root to fill the screen and asks updateZoomState whether to crop
 * the inner video frame, while going inline restores the stored resize mode and zooms out. The
 * attached Player2 is shared both ways: the view forwards display-mode changes and detaches it
 * when leaving the window, and reads its readiness and poster back for zoom and background
 * decisions.
 */
package app.player6

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import app.player.config.BorderStrokes.RatioType
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import app.player.logging.Logger
import fr.telrobex.apps.info.R
import core.content.ContentRequest
import app.player.util.DeviceCapabilities
import app.player.util.PlayerPreferences
import app.player.util.findActivity
import app.subtitle.SubtitleStyler
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import ui.fullscreen.FullscreenLayout

open class FtvPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FullscreenLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at 16:9 and is overwritten by readStyledAttributes or setDefaultRatio; it sizes only
     * the root frame, never the inner video frame.
     */
    var ratio: Float = RatioType.RATIO_16_9.ratio
        private set

    /**
     * Resize mode for inline display, kept so prepareInline can restore it after prepareFullscreen
     * switches the root to FILL.
     */
    private var resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH



    /**
     * This and the other lateinit views below are all assigned in inflateLayout; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adsPauseroll: ComposeView



    /** Layout    */
    lateinit var rootRatioFrameLayout: AspectRatioFrameLayout
    lateinit var playerFrameLayout: FrameLayout
    lateinit var adsWidgetsFrameLayout: FrameLayout
    lateinit var ratioFrameLayout: AspectRatioFrameLayout
    lateinit var widgetsFrameLayout: FrameLayout

    lateinit var consoleFrameLayout: FrameLayout

    lateinit var subtitleView: SubtitleView
    private lateinit var backgroundImageView: ImageView


    internal var onLauncherClick: View.OnClickListener? = null


    val isFullscreenActive: Boolean
        get() = isFullscreen()

    /**
     * Guards setZoomIn and setZoomOut so that repeated calls in the same direction do nothing.
     */
    var zoomed = false

    /**
     * Runs after ratio, resizeMode and zoomed are initialized, because Kotlin runs initializers
     * and init blocks in declaration order.
     */
    init {
        readStyledAttributes(context, attrs)
    }

    fun setDefaultRatio(ratio: Float) {
        this.ratio = ratio
        rootRatioFrameLayout.setAspectRatio(this.ratio)
    }

    fun setResizeMode(mode: Int) {

        resizeMode = mode
        rootRatioFrameLayout.setResizeMode(resizeMode)
    }


    /**
     * Crops the inner video frame to fill it (ZOOM) and applies the device zoom when an Activity
     * is found. zoomed becomes true even when no Activity is found, and the preference is written
     * only on request.
     */
    fun setZoomIn(withPreferences: Boolean = false) {
        if (!zoomed) {
            findActivity(context)?.let {
                DeviceCapabilities.applyZoomIn(it)
            }
            ratioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            if (withPreferences) {
                PlayerPreferences.setZoomEnabled(context, true)
            }
            zoomed = true
        }
    }

    /**
     * Mirror of setZoomIn: FIT letterboxes the video inside the inner frame, and the stored
     * preference changes only when withPreferences is true.
     */
    fun setZoomOut( withPreferences:Boolean = false) {
        if (zoomed) {
            findActivity(context)?.let {
                DeviceCapabilities.applyZoomOut(it)
            }
            ratioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            if (withPreferences) {
                PlayerPreferences.setZoomEnabled(context, false)
            }
            zoomed = false
        }
    }



    /**
     * Unbinds by passing null to the player's attachView; nothing happens while player is null.
     */
    fun detachPlayer() {
        player?.attachView(null)
    }

    /**
     * Final so subclasses cannot stop fullscreen or inline transitions from reaching the player.
     */
    final override fun onModeChanged(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause?) {
        player?.onDisplayModeChanged(displayMode,fullScreenCauseBy)
    }



    /**
     * FILL stretches the root to the whole screen regardless of ratio; zoom is then re-evaluated
     * because fullscreen is one of its conditions.
     */
    override fun prepareFullscreen() {
        super.prepareFullscreen()
        rootRatioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        updateZoomState()
    }

    /**
     * Portrait always drops zoom; any other orientation re-runs the full zoom check.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setZoomOut()
        } else {
            updateZoomState()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachPlayer()
    }

    /**
     * Order matters: the inline resize mode is restored first, then zoom is dropped because zoom
     * only applies in fullscreen.
     */
    override fun prepareInline() {
        super.prepareInline()
        rootRatioFrameLayout.setResizeMode(resizeMode)
        setZoomOut()
    }

    /**
     * Inflated with attachToRoot false so the returned view is the layout root itself, which the
     * cast requires to be an AspectRatioFrameLayout, and is added explicitly afterwards.
     */
    fun inflateLayout() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ftv_player, this, false)
        rootRatioFrameLayout = view as AspectRatioFrameLayout
        rootRatioFrameLayout.setAspectRatio(ratio)
        rootRatioFrameLayout.setResizeMode(resizeMode)
        playerFrameLayout = view.findViewById(R.id.ftv_player_video_frame_layout)
        ratioFrameLayout = view.findViewById(R.id.ftv_player_aspect_ratio_frame_layout)
        subtitleView = view.findViewById(R.id.ftv_player_subtitle_layout)
        widgetsFrameLayout = view.findViewById(R.id.ftv_player_widgets_frame_layout)
        adsWidgetsFrameLayout = view.findViewById(R.id.ftv_ads_widgets_frame_layout)
        adsPauseroll = view.findViewById(R.id.ftv_player_pause_roll)

        consoleFrameLayout = view.findViewById(R.id.ftv_player_console_frame_layout)

        backgroundImageView = view.findViewById(R.id.ftv_player_background_image_view)
        addView(view)
    }

    /**
     * Resets ratio to 16:9 before reading, so a missing attribute set or context keeps the
     * default; the TypedArray is recycled in finally even if the lookup throws.
     */
    fun readStyledAttributes(context: Context?, attrs: AttributeSet?) {
        val defaultRatio = RatioType.RATIO_16_9
        ratio = defaultRatio.ratio
        if (context != null && attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.FtvPlayerFrameLayout
            )
            try {
                val ratio = RatioType.fromAttrValue(
                    styledAttrs.getInt(
                        R.styleable.FtvPlayerFrameLayout_defaultRatio,
                        defaultRatio.attrValue
                    )
                ).ratio
                this.ratio = ratio
            } finally {
                styledAttrs.recycle()
            }
        }
        inflateLayout()
    }

    fun applyDisplayMode(fullscreen: Boolean, fullScreenCauseBy: FullscreenCause) {
        setFullscreenMode(fullscreen, fullScreenCauseBy)
    }

    /**
     * Re-applies the fullscreen flags only while fullscreen is active; inline mode is left
     * untouched.
     */
    fun refreshFullscreen() {
        if (isFullscreenActive) {
            applyFullscreenFlags()
        }
    }

    /**
     * Ratio is display width over height, e.g. 720x576 with pixel ratio 1.4222 gives about 1.778,
     * as 1920x1080 with 1.0 does; a zero height yields 1 instead of an infinite or NaN value.
     */
    fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float) {
        Logger.debug(TAG, "onVideoSizeChanged: ${width}x$height ratio $pixelWidthHeightRatio")
        val aspectRatio =  if (height ==0) {
            1f
        }else width * pixelWidthHeightRatio / height

        ratioFrameLayout.setAspectRatio(aspectRatio)

    }

    /**
     * Assigned null only after init has run, following its position in declaration order; nothing
     * in init reads it.
     */
    var player: Player2?=null


    fun applyCaptionStyle() {
        val context = context.applicationContext
        SubtitleStyler.applyCaptionStyle(context, subtitleView)
    }

    /**
     * Zooms in only when a ready player exists, fullscreen is active, the device supports zoom and
     * the user enabled it; any other case zooms out.
     */
    fun updateZoomState() {
        // True only when a player exists and is ready. A null player falls through to zoom
        // out.
        if (player?.isReady == true && isFullscreenActive) {
            if (DeviceCapabilities.isZoomAvailable(context)) {
                if (PlayerPreferences.isZoomEnabled(context)) {
                    setZoomIn()
                    return
                }
            }
        }
        setZoomOut()
    }


    /**
     * Collapsed state shows the player's poster background, or black when there is none; expanded
     * state always shows black.
     */
    fun updateBackground(state: ContentRequest) {
        // Background image view
        if (!state.isExpanded) {
            val cover = player?.posterSource?.backgroundDrawable
            if (cover != null) {
                backgroundImageView.setImageDrawable(player?.posterSource?.backgroundDrawable)
            } else {
                backgroundImageView.setImageDrawable(ColorDrawable(Color.BLACK))
            }
        } else {
            backgroundImageView.setImageDrawable(ColorDrawable(Color.BLACK))
        }
        // Stretches the inner video frame to its parent when expanded; this method never restores
        // the previous size for a collapsed state.
        if (state.isExpanded) {
            val params = ratioFrameLayout.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            ratioFrameLayout.layoutParams = params
        }
    }

    companion object {
        private val TAG = FtvPlayerView::class.java.simpleName
    }
}
