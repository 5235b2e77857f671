/*
 * Draws highlight pins over a timeshift seek bar and shows a preview card for the selected
 * highlight. setHighlightList stores the list and its time delay, hides every pin and posts a
 * rebuild that reuses disabled pin views or creates new ones, placing each pin where its timestamp
 * falls on the seek bar. Scrubbing by the user (selectHighlightAtPosition) or tapping a pin
 * selects a highlight: displayHighlight moves the preview views to its position, enlarges its pin
 * and notifies the listener. The seek bar is a lateinit field, so attachSeekBar must run before
 * any positioning; a refresh requested earlier stays pending and is replayed by attachSeekBar.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import com.squareup.picasso.Picasso
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import fr.telrobex.player.webservice.model.highlights.Highlight
import fr.telrobex.player.webservice.model.highlights.HighlightList
import ui.fullscreen.DisplayMode
import model.InteractionSource
import player.R
import app.player.util.DeviceCapabilities
import app.player.util.HighlightHelper
import app.player.util.SeekBarThumbPositioner
import app.player.util.TimeFormatter
import app.player.util.TimeshiftHelper

/**
 * Displays highlights on top of the timeshift seek bar, including pins,
 * preview overlay and interaction events.
 */
open class HighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /** Callback fired when the highlight selection or interactions change. */
    interface HighlightListener {
        /** Triggered when a highlight becomes selected (openHighlight=true when tapped). */
        fun onSelectionChanged(openHighlight: Boolean)

        /** Triggered when the overlay is tapped. */
        fun onHighlightClicked(highlight: Highlight, source: InteractionSource)

        /** Triggered when a pin is added to the timeline. */
        fun onPinAdded(source: InteractionSource)
    }

    private val highlightDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.ftv_player_seekbar_highlight
    )
    /**
     * Width of the pin drawable, used to centre pins and to test the right edge of the track; 0 if
     * the drawable could not be loaded.
     */
    private val highlightDrawableWidth: Int by lazy { highlightDrawable?.intrinsicWidth ?: 0 }

    var listener: HighlightListener? = null
    /**
     * Set by scheduleRefresh and cleared only when the deferred refresh actually runs, which needs
     * a visible mode and an attached seek bar.
     */
    private var pendingRefresh = false
    private var highlightPreviewImage: ShapeableImageView? = null
    private var highlightPreviewTitle: TextView? = null
    private var highlightPreviewSubtitle: TextView? = null
    private var highlightOverlayTextView: TextView? = null
    private var highlightLabel: TextView? = null
    /**
     * Read by positionPins, displayHighlight, forEachVisibleHighlight and the pin translation
     * getters; calling them before attachSeekBar throws UninitializedPropertyAccessException.
     */
    lateinit var seekBar: TimeshiftSeekbar
    private var highlightGroup: Group? = null

    private var thumbSize: Int = 0
    var selectedHighlight: Highlight? = null
    private var highlightList: HighlightList? = null
    /**
     * Stays 0 until selectHighlightAtPosition stores a range; displayHighlight then falls back to
     * seekBar.max.
     */
    private var timeRange: Int = 0
    private var previewImageWidth = 0
    private var previewImageHeight = 0
    open val pinSelectedScale = 1.2f
    open val pinUnselectedScale = 1f
    private var pinHeightMarginTop =
        context.resources.getDimensionPixelSize(R.dimen.ftv_player_highlight_pin_height_margin)
    /**
     * Pool of pin views: enabled pins are in use, disabled ones are free slots that the pin placer
     * hands out again.
     */
    val highlightPins = ArrayList<ImageView>()
    private val highlights = ArrayList<Highlight>()
    /**
     * Taken from the list in setHighlightList; null when the list is null.
     */
    private var timeDelay: Long? = 0
    var controllerHorizontalSpace =
        resources.getDimensionPixelSize(R.dimen.ftv_player_controller_horizontal_space)
    /**
     * Places pins below the bar's centre line: a 40 px bar and an 8 px margin give 28 px.
     */
    open val pinYTranslation: Float get() = (seekBar.height / 2f + pinHeightMarginTop)
    open val pinXTranslation: Float
        get() = seekBar.left + seekBar.paddingLeft - controllerHorizontalSpace - highlightDrawableWidth / 2f

    val focusedHighlight: Highlight?
        get() = highlightPins.firstOrNull { it.scaleX == pinSelectedScale }?.let { it.tag as Highlight }

    open fun updateDisplay(displayMode: DisplayMode) {
        if (!isVisibleIn(displayMode)) {
            // INVISIBLE rather than GONE keeps the view's place in the parent layout.
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        // Inflation and the view lookups happen only while the view has no children.
        if (childCount > 0) return
        LayoutInflater.from(context).inflate(R.layout.ftv_player_higlights_view, this)
        highlightPreviewImage = findViewById(R.id.ftv_player_highlight_preview_image)
        highlightPreviewTitle = findViewById(R.id.ftv_player_highlight_preview_title)
        highlightPreviewSubtitle = findViewById(R.id.ftv_player_highlight_preview_subtitle)
        highlightOverlayTextView = findViewById(R.id.ftv_player_highlight_overlay_textview)
        highlightLabel = findViewById(R.id.ftv_player_highlight_label)
        highlightGroup = findViewById(R.id.ftv_player_highlight_group)
        previewImageWidth =
            resources.getDimensionPixelSize(R.dimen.ftv_player_highlight_preview_image_width)
        previewImageHeight =
            resources.getDimensionPixelSize(R.dimen.ftv_player_highlight_preview_image_height)
        thumbSize = context.resources.getDimensionPixelSize(R.dimen.ftv_player_seekbar_thumb_big_size)
        // Reports the current selection, then hides the preview and shows the label.
        highlightOverlayTextView?.setOnClickListener { v ->
            val highlight = selectedHighlight
            highlight?.let { listener?.onHighlightClicked(it, InteractionSource.TIMELINE) }
            refreshOverlay()
        }
    }

    fun isVisibleIn(displayMode: DisplayMode): Boolean {
        val supports = DeviceCapabilities.supportsHighlights(context)
        // Requires both the device capability and fullscreen mode.
        return supports && (displayMode == DisplayMode.Fullscreen)
    }

    fun attach(
        listener: HighlightListener,
        displayMode: DisplayMode
    ) {
        this.listener = listener
        updateDisplay(displayMode)
    }

    fun attachSeekBar(seekBar: TimeshiftSeekbar, displayMode: DisplayMode) {
        this.seekBar = seekBar
        // Replays a refresh that was skipped because no seek bar was attached yet.
        if (pendingRefresh) {
            scheduleRefresh(displayMode)
        }
    }

    fun hasPinFor(highlight: Highlight?): Boolean {
        if (highlightPins.isEmpty()) return false
        // Only enabled pins count, and tags are compared with equals, so a disabled pin still
        // holding the same highlight is ignored.
        return highlightPins.any { it.isEnabled && it.tag as? Highlight == highlight }
    }

    fun positionPins() {
        val halfDrawableWidth = highlightDrawableWidth / 2f
        val xTranslation = pinXTranslation
        val seekBarTime = seekBar.max
        highlightPins.filter { it.isEnabled }.forEach { imageView ->
            val highlight = imageView.tag as Highlight
            // A missing timestamp is passed as 0 and a null result becomes second 0.
            val seconds = TimeFormatter.computeRemainingSeconds(
                highlight.highlightedAt?.time ?: 0,
                seekBarTime,
                timeDelay
            ) ?: 0
            val xPos = TimeshiftHelper.seekBarPositionToX(
                seekBar,
                seconds
            ).toInt()
            // Pins falling off the track are disabled, which returns them to the pool; with width
            // 1000, paddings of 20 and a half drawable of 12, xPos 950 gives 962 ≥ 960 and is
            // dropped.
            if (xPos < 0 || xPos + halfDrawableWidth >= seekBar.width - seekBar.paddingLeft - seekBar.paddingRight || seconds >= seekBarTime) {
                imageView.isEnabled = false
            } else {
                imageView.x = xPos + xTranslation
            }
        }
    }

    fun reloadDisplayMode(displayMode: DisplayMode) {
        updateDisplay(displayMode)
    }

    fun applyDisplayMode(displayMode: DisplayMode) {
        updateDisplay(displayMode)
    }

    /**
     * Same effect as hidePins.
     */
    fun resetPins() {
        hidePins()
    }

    fun hidePins() {
        // Every pin becomes free for reuse and is removed from layout.
        highlightPins.forEach {
            it.isEnabled = false
            it.visibility = View.GONE
        }
    }

    open fun selectHighlightAtPosition(
        position: Int,
        timeRange: Int,
        fromUser: Boolean
    ): Boolean {
        // The range is stored even when the method returns early below.
        this.timeRange = timeRange
        val supports = DeviceCapabilities.supportsHighlights(context)
        if (!supports) return false
        // Progress changes not made by the user never change the selection.
        if (!fromUser) return false
        // Repositions first so the enabled set checked by hasPinFor in displayHighlight matches
        // the current bar.
        positionPins()
        val applicationContext = context.applicationContext
        val highlight = HighlightHelper.findClosestHighlight(
            highlightList,
            position,
            timeRange,
            timeDelay,
            DeviceCapabilities.isLowEndDevice(applicationContext)
        )
        // Returns true only when a highlight was found and passed to displayHighlight.
        return if (highlight == null) {
            hideSelection()
            false
        } else {
            displayHighlight(highlight, false)
            true
        }
    }

    fun displayHighlight(highlight: Highlight, openHighlight: Boolean) {
        val supports = DeviceCapabilities.supportsHighlights(context)
        if (!supports) return
        // A highlight without an enabled pin is ignored, leaving the previous selection in place.
        if (!hasPinFor(highlight)) return
        selectedHighlight = highlight
        if (timeRange == 0) timeRange = seekBar.max
        val seekBarTime = seekBar.max
        val positionInSeconds = TimeFormatter.computeRemainingSeconds(
            highlight.highlightedAt?.time ?: 0,
            seekBarTime,
            timeDelay
        ) ?: 0
        val xPosition =
            TimeshiftHelper.seekBarPositionToX(seekBar, positionInSeconds).toFloat()
        // The same x is computed as for the pin; the positioner turns it into one translation
        // shared by every preview view.
        val maxXPosition = SeekBarThumbPositioner.calculateThumbPosition(
            xPosition,
            seekBar,
            previewImageWidth,
            controllerHorizontalSpace,
            positionInSeconds,
            timeRange,
            width
        )

        highlightPreviewImage?.translationX = maxXPosition
        highlightPreviewTitle?.translationX = maxXPosition
        highlightPreviewSubtitle?.translationX = maxXPosition
        highlightOverlayTextView?.translationX = maxXPosition
        highlightLabel?.translationX = maxXPosition
        highlightGroup?.visibility = View.VISIBLE
        highlightPreviewImage?.let {
            // A null or empty URL shows the placeholder directly instead of starting a load.
            if (highlight.imageUrl.isNullOrEmpty()) {
                it.setImageResource(R.drawable.ftv_player_tile_placeholder)
            } else {
                Picasso.get()
                    .load(highlight.imageUrl)
                    .placeholder(R.drawable.ftv_player_tile_placeholder)
                    .fit()
                    .centerCrop()
                    .into(it)
            }
        }
        highlightPreviewTitle?.text = highlight.eventName
        highlightPreviewSubtitle?.text = highlight.title
        updatePinScales(highlight)
        // openHighlight is true for a pin tap and false when scrubbing.
        listener?.onSelectionChanged(openHighlight)
    }

    fun hideSelection() {
        // selectedHighlight keeps its value; only the card is hidden and every pin returns to
        // normal scale.
        highlightGroup?.visibility = View.INVISIBLE
        updatePinScales(null)
    }

    fun showPreviewOverlay() {
        // Both views stay laid out; only alpha switches which one is seen.
        highlightOverlayTextView?.alpha = 1f
        highlightLabel?.alpha = 0f
    }

    fun showLabelOverlay() {
        highlightOverlayTextView?.alpha = 0f
        highlightLabel?.alpha = 1f
    }

    fun scheduleRefresh(displayMode: DisplayMode) {
        pendingRefresh = true
        hidePins()
        // The rebuild runs from the message queue after the current call returns, not inline.
        post { refreshPinsDeferred(displayMode) }
    }

    private fun refreshPinsDeferred(displayMode: DisplayMode) {
        // Returning here leaves pendingRefresh set, so attachSeekBar can replay it.
        if (!isVisibleIn(displayMode)) return
        if (!this::seekBar.isInitialized) return
        pendingRefresh = false
        // Pin offsets are computed once for the whole batch of pins
        val xTranslation = pinXTranslation
        val yTranslation = pinYTranslation
        // The list is rebuilt by addPin for each highlight that gets a pin.
        highlights.clear()
        forEachVisibleHighlight(highlightList, createHighlightPinPlacer(xTranslation, yTranslation))
    }

    fun hideLabelOverlay() {
        // Hides the whole group, preview and label alike.
        highlightGroup?.visibility = View.INVISIBLE
    }

    fun refreshOverlay() {
        hideSelection()
        showLabelOverlay()
    }

    open fun setHighlightList(
        highlightList: HighlightList?,
        displayMode: DisplayMode
    ) {
        // Passing null stores a null list, so the next rebuild places no pins.
        this.highlightList = highlightList
        this.timeDelay = highlightList?.timeDelay
        scheduleRefresh(displayMode)
    }

    private fun createHighlightPinPlacer(
        xTranslation: Float,
        yTranslation: Float
    ): (Highlight, Int) -> Unit = { highlight, xPos ->
        if (previewImageWidth > 0 && previewImageHeight > 0 && !highlight.imageUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(highlight.imageUrl)
                .resize(previewImageWidth, previewImageHeight)
                .fetch()
        }
        // Reuse a disabled pin if available, otherwise create a new one
        val imageView = highlightPins.firstOrNull { !it.isEnabled }?.also {
            it.isEnabled = true
            it.visibility = View.VISIBLE
        }
            ?: createPinImage().also {
                highlightPins.add(it)
                // A new pin is added with wrap-content size and its bottom constrained through a
                // cloned ConstraintSet, which keeps the constraints of existing children.
                addView(it, ConstraintLayout.LayoutParams(ConstraintSet.WRAP_CONTENT, ConstraintSet.WRAP_CONTENT))
                ConstraintSet().apply {
                    clone(this@HighlightView)
                    connect(it.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
                    applyTo(this@HighlightView)
                }
            }
        addPin(imageView, highlight, xPos, xTranslation, yTranslation)
    }

    private fun createPinImage(): AppCompatImageView =
        AppCompatImageView(context).apply {
            setImageResource(R.drawable.ftv_player_seekbar_highlight)
            // A generated id is needed for the ConstraintSet connection; pins take no focus and
            // are hidden from accessibility.
            id = View.generateViewId()
            isFocusable = false
            isFocusableInTouchMode = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

    fun forEachVisibleHighlight(
        highlightList: HighlightList?,
        onVisible: ((Highlight, Int) -> Unit)?
    ): List<Highlight> {
        // Applies the same visibility test as positionPins, calls onVisible for each highlight
        // that passes and returns those highlights; a null list yields an empty list.
        val halfDrawableWidth = highlightDrawableWidth / 2f
        val visible = mutableListOf<Highlight>()
        highlightList?.highlights?.forEach { highlight ->
            val seekBarTime = seekBar.max
            val seconds = TimeFormatter.computeRemainingSeconds(
                highlight.highlightedAt?.time ?: 0,
                seekBarTime,
                timeDelay
            ) ?: 0
            val xPos = TimeshiftHelper.seekBarPositionToX(
                seekBar,
                seconds
            ).toInt()
            if (xPos < 0 || xPos + halfDrawableWidth >= seekBar.width - seekBar.paddingLeft - seekBar.paddingRight || seconds >= seekBar.max) return@forEach
            onVisible?.invoke(highlight, xPos)
            visible.add(highlight)
        }
        return visible
    }

    private fun addPin(imageView: ImageView, highlight: Highlight, xPos: Int, xOffset: Float, yOffset: Float) {
        // x is set absolutely while y uses translation, so re-placing a reused pin overwrites its
        // old position.
        imageView.x = xPos + xOffset
        imageView.translationY = yOffset
        // The tag links the view to its highlight for hasPinFor, focusedHighlight and
        // updatePinScales.
        imageView.tag = highlight
        // Reused pins may still be enlarged from an earlier selection, so scale is reset.
        imageView.scaleX = 1f
        imageView.scaleY = 1f
        // A tap selects with openHighlight true, shows the overlay text and rescales pins.
        imageView.setOnClickListener { v ->
            displayHighlight(highlight, true)
            showPreviewOverlay()
            selectPinView(v)
        }
        highlights.add(highlight)
        listener?.onPinAdded(InteractionSource.TIMELINE)
    }

    fun selectPinView(view: View?) {
        // Repositions pins, then enlarges the tapped pin; a null view or untagged view unscales
        // every pin.
        positionPins()
        updatePinScales(view?.tag as? Highlight)
    }

    fun updatePinScales(selectedHighlight: Highlight?) {
        highlightPins.forEach {
            // Tags are compared with equals; passing null matches no tagged pin, so all pins get
            // the unselected scale.
            val scale = if (it.tag == selectedHighlight) pinSelectedScale else pinUnselectedScale
            it.scaleX = scale
            it.scaleY = scale
        }
    }
}
