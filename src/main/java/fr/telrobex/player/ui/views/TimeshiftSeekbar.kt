/*
 * A custom seek bar that paints its own track and thumb on the canvas. onDraw picks one of three
 * paths: a plain buffered progress bar when timeshift is off, a live bar, or a row of timeshift
 * segments. setSegments builds one TimeshiftSegmentItem per segment. After the next layout,
 * updateSegmentViews sets each item's visibility, width, height and drawable, and setProgress,
 * size changes and configuration changes run it again so the focused segment follows the progress.
 * Touches close to a segment start or to the live position are moved onto that x before the base
 * class handles them.
 */
package fr.telrobex.player.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import core.content.ContentRequest
import player.ext.getDimenPixels
import player.ext.onNextGlobalLayout
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegment
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import player.ui.VibrationHelper
import app.player.state.Playable
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerResources
import app.player.resources.PlayerViewIds
import app.player.resources.CastActions
import segments.TimeshiftSegmentItem
import app.player.util.TimeFormatter
import app.player.util.TimeshiftHelper

open class TimeshiftSeekbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * The big thumbs are used only by drawSegments; drawProgress and drawLive use the small ones.
     */
    var bigRedThumb: Drawable? = null
    var bigWhiteThumb: Drawable? = null
    private var endBarDrawable: Drawable? = null

    /**
     * hasVisibleSegments needs this to be true, so segments are drawn only once hideControls or
     * setSegments has set it; resetState clears it.
     */
    var controlsAlreadyHidden = false
    /**
     * While true, setSegments leaves controlsAlreadyHidden unchanged instead of setting it.
     */
    private var controlsHiddenByUser = false

    var timeLabelYOffset = 0
    private var timeshiftHeight = 0
    private var timeshiftHeightFocused = 0
    private var spaceBetweenSegments = 0

    private val progressDrawable = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_white_progress_drawable)
    private val replayBackgroundDrawable = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_replay_background_drawable)
    private val replayBufferBackgroundDrawable =
        ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_replay_buffer_background_drawable)

    private val firstSegmentDrawable = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_timeshift_auto_seekbar_segment_drawable_first)
    private val segmentDrawable = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_timeshift_auto_seekbar_segment_drawable)
    private val liveSegmentDrawable = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_timeshift_auto_seekbar_segment_live_drawable)
    private val liveCurrentSegmentDrawable =
        ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_timeshift_auto_seekbar_segment_live_current_drawable)
    val liveTimeLabelPaddingSide = getDimenPixels(PlayerResources.ftv_player_seekbar_timeshift_time_label_padding_side)

    val smallWhiteThumb = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_thumb_drawable_white_small)
    val smallRedThumb = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_thumb_drawable_red_small)

    private var segmentItems: List<TimeshiftSegmentItem>? = null

    private var segmentList: TimeshiftSegmentList? = null
    private var currentSegment: TimeshiftSegment? = null
    private var focusedSegment: TimeshiftSegment? = null
    private var currentBroadcastTime: BroadcastTime? = null

    /**
     * X of the last snap target, or -1 when the touch is not snapped, so the device vibrates once
     * per new target rather than on every move event.
     */
    private var lastSnapX = -1

    /**
     * Used instead of paddingRight as the right limit of the drawn bars while timeshift is active.
     */
    private var paddingRightForThumb = resources.getDimensionPixelSize(PlayerResources.ftv_player_padding_right_for_thumb)
    var timeshiftState: Playable = Playable.LIVE

    /**
     * Changing the mode moves the right anchor of the seek bar inside its ConstraintLayout parent.
     */
    var timeshiftActivated = true
        set(value) {
            field = value
            updateLayoutConstraints()
        }

    /**
     * With no thumb and no progress drawable the base class paints no track or thumb, so
     * everything visible comes from the draw methods called in onDraw.
     */
    init {
        isClickable = true
        thumb = null
        setProgressDrawable(null)
        initResources()
    }

    /**
     * Three layers drawn over each other: the full-width background, the buffer up to
     * secondaryProgress, the played part up to progress, then the small white thumb.
     */
    fun drawProgress(canvas: Canvas) {
        val progressX = TimeshiftHelper.seekBarPositionToX(this, progress).toInt()
        val bufferX = TimeshiftHelper.seekBarPositionToX(this, secondaryProgress).toInt()
        drawSegment(canvas, replayBackgroundDrawable, 0, width, timeshiftHeight)
        drawSegment(canvas, replayBufferBackgroundDrawable, 0, bufferX, timeshiftHeight)
        drawSegment(canvas, progressDrawable, 0, progressX, timeshiftHeight)
        drawThumb(canvas, getWhiteThumb(false), progress)
    }

    /**
     * startX is a seek bar position converted to pixels, while endX is a pixel length added to it.
     * Example: paddingLeft 10, from 50, endX 100, gap 4, width 400 and right padding 20 give left
     * max(60, 10) = 60 and right min(156, 380) = 156. The bar is centred vertically with height
     * barHeight.
     */
    fun drawSegment(canvas: Canvas, drawable: Drawable?, startX: Int, endX: Int, barHeight: Int) {
        // In timeshift mode each bar stops spaceBetweenSegments short of its end, leaving a
        // visible gap before the next one.
        val adjustedPaddingRight:Int = if (timeshiftActivated) paddingRightForThumb else paddingRight
        val segmentGap = if (timeshiftActivated) spaceBetweenSegments else 0
        val maxEndX = width - adjustedPaddingRight

        val from = TimeshiftHelper.seekBarPositionToX(this, startX).toInt()
        drawable?.setBounds(
            maxOf(paddingLeft + from, paddingLeft), (height - barHeight) / 2, minOf(from + endX + paddingLeft - segmentGap, maxEndX), (height + barHeight) / 2
        )
        drawable?.draw(canvas)
    }

    /**
     * The thumb is centred on the pixel x of progress at its intrinsic size, shifted by
     * paddingLeft.
     */
    fun drawThumb(canvas: Canvas, drawable: Drawable?, progress: Int) {
        val x = TimeshiftHelper.seekBarPositionToX(this, progress).toInt()
        drawable?.setBounds(
            x - drawable.intrinsicWidth / 2 + paddingLeft, (height - drawable.intrinsicHeight) / 2, x + drawable.intrinsicWidth / 2 + paddingLeft, (height + drawable.intrinsicHeight) / 2
        )
        drawable?.draw(canvas)
    }

    fun drawSegments(canvas: Canvas) {
        segmentItems?.forEach {
            if (it.isVisible) {
                // The segment's start time becomes a seek bar position; a null result places it at
                // 0.
                val seconds = TimeFormatter.computeRemainingSeconds(it.time, max, segmentList?.timeDelay)
                drawSegment(canvas, it.drawable, seconds ?: 0, it.width, it.height)
            }
        }
        // This also holds when both are null, which gives the big red thumb.
        if (focusedSegment == currentSegment) {
            drawThumb(canvas, getRedThumb(true), progress)
        } else {
            drawEndBar(canvas)
            drawThumb(canvas, getWhiteThumb(true), progress)
        }
    }

    /**
     * The right edge sits at the x of max, moved by paddingRight minus paddingRightForThumb; the
     * bar extends its intrinsic width to the left and is centred vertically.
     */
    fun drawEndBar(canvas: Canvas) {
        val barX = TimeshiftHelper.seekBarPositionToX(this, max, true).toInt()
        endBarDrawable?.setBounds(
            barX - endBarDrawable!!.intrinsicWidth + paddingRight - paddingRightForThumb, (height - endBarDrawable!!.intrinsicHeight) / 2, barX + paddingRight - paddingRightForThumb, (height + endBarDrawable!!.intrinsicHeight) / 2
        )
        endBarDrawable?.draw(canvas)
    }

    fun drawLive(canvas: Canvas) {
        val progressX = TimeshiftHelper.seekBarPositionToX(this, progress).toInt()
        // max was reduced by removeMargin in setMax, so the margin is added back before the
        // near-live test.
        if (TimeshiftHelper.isNearLive(progress, TimeshiftHelper.addMargin(max), timeshiftState)) {
            drawSegment(canvas, liveSegmentDrawable, 0, progressX, timeshiftHeight)
            drawThumb(canvas, getRedThumb(false), progress)
        } else {
            drawEndBar(canvas)
            drawSegment(canvas, liveSegmentDrawable, 0, width, timeshiftHeight)
            drawSegment(canvas, progressDrawable, 0, progressX, timeshiftHeight)
            drawThumb(canvas, getWhiteThumb(false), progress)
        }
    }

    open fun getRedThumb(big: Boolean): Drawable? {
        return if (big) bigRedThumb else smallRedThumb
    }


    fun computeSeekState(
        seconds: Int, contentRequest: ContentRequest.FtvVideo?, timeshiftState: Playable, currentBroadcast: BroadcastTime?
    ): CastActions.SeekMode {
        // Without timeshift every seek is applied only when seeking ends; otherwise
        // TimeshiftHelper decides.
        if (!timeshiftActivated) return CastActions.SeekMode.ON_END_SEEK
        return TimeshiftHelper.resolveSeekAction(this, seconds, contentRequest, timeshiftState, currentBroadcast)
    }
    open fun getWhiteThumb(big: Boolean): Drawable? {
        return if (big) bigWhiteThumb else smallWhiteThumb
    }

    /**
     * Wall-clock milliseconds minus the delay given in seconds; a null delay counts as 0.
     */
    private val safePhoneTime get() = System.currentTimeMillis() - (segmentList?.timeDelay ?: 0L) * 1000
    /**
     * True when the segment started before safePhoneTime and ends after the window start,
     * safePhoneTime minus max seconds. Example: safePhoneTime 1,000,000 ms and max 600 put the
     * window start at 400,000; a segment at 300,000 lasting 200 s ends at 500,000, so it is in
     * range. A null duration counts as zero length.
     */
    fun isSegmentInSafeRange(segmentTime: Long?, segment: TimeshiftSegment) =
        segmentTime != null && segmentTime < safePhoneTime && segmentTime + (segment.duration ?: 0) * 1000L > safePhoneTime - max * 1000L

    /**
     * Called again from onConfigurationChanged, so dimensions and drawables follow the new
     * configuration.
     */
    fun initResources() {
        spaceBetweenSegments = getDimenPixels(PlayerResources.ftv_player_seekbar_timeshift_space_between_segment)
        timeLabelYOffset = getDimenPixels(PlayerResources.ftv_player_seekbar_timeshift_time_label_vertical_offset)
        bigWhiteThumb = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_thumb_drawable_big_white)
        bigRedThumb = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_thumb_drawable_big_red)
        timeshiftHeight = getDimenPixels(PlayerResources.ftv_player_seekbar_timeshift_height)
        timeshiftHeightFocused = getDimenPixels(PlayerResources.ftv_player_seekbar_timeshift_height_focused)
        endBarDrawable = ContextCompat.getDrawable(context, PlayerDrawableIds.ftv_player_seekbar_timeshift_end_bar_drawable)
    }

    fun hideControls() {
        controlsAlreadyHidden = true
        // Redraws so onDraw can switch from the live bar to the segments.
        invalidate()
    }

    fun markControlsHiddenByUser() {
        controlsHiddenByUser = true
    }

    /**
     * progress is set before the segment fields are cleared, so while timeshift is active
     * setProgress still runs updateSegmentViews against the old list.
     */
    fun resetState() {
        max = Int.MAX_VALUE
        secondaryProgress = Int.MAX_VALUE
        progress = Int.MAX_VALUE
        segmentItems = null
        segmentList = null
        currentSegment = null
        focusedSegment = null
        currentBroadcastTime = null
        controlsAlreadyHidden = false
        controlsHiddenByUser = false
    }

    fun hasVisibleSegments(): Boolean {
        return controlsAlreadyHidden && segmentItems?.any { it.isVisible } == true
    }

    /**
     * Items are hidden at once and rebuilt after the next layout, when the new width is known.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        initResources()
        if (timeshiftActivated) {
            segmentItems?.forEach { it.isVisible = false }
            onNextGlobalLayout {
                updateSegmentViews(progress)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Pixel positions are derived from width and max, so nothing is drawn while either is 0.
        if (width > 0 && max > 0) {
            if (timeshiftActivated) {
                if (hasVisibleSegments()) drawSegments(canvas) else drawLive(canvas)
            } else {
                drawProgress(canvas)
            }
        }
    }

    /**
     * The new size is already known here, so the items are rebuilt right away.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (timeshiftActivated) {
            segmentItems?.forEach { it.isVisible = false }
            updateSegmentViews(progress)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches close to a segment start snap onto it, with haptic feedback on each new snap position
        if (event != null) {
            // Each segment's pixel x is tested against an open window of plus or minus
            // spaceBetweenSegments around the touch; the first match in list order wins. The
            // copied event carries the snapped x and is recycled once the base class has handled
            // it.
            segmentList?.segments?.forEach { segment ->
                val segmentX = TimeshiftHelper.seekBarPositionToX(
                    this, TimeFormatter.computeRemainingSeconds(segment.time, max, segmentList?.timeDelay) ?: 0
                ) + paddingLeft
                if (event.x > segmentX - spaceBetweenSegments && event.x < segmentX + spaceBetweenSegments) {
                    val segmentEvent = MotionEvent.obtain(event.downTime, event.eventTime, event.action, segmentX, event.y, event.metaState)
                    if (segmentX.toInt() != lastSnapX) {
                        VibrationHelper.vibrate(context)
                        lastSnapX = segmentX.toInt()
                    }
                    return super.onTouchEvent(segmentEvent).also { segmentEvent.recycle() }
                }
            }
        }
        // Same snapping onto the live position
        if (timeshiftActivated && event != null) {
            // The live position is the current time run through the same conversion; this snap
            // runs only in timeshift mode and only when no segment matched.
            val liveX = TimeshiftHelper.seekBarPositionToX(
                this, TimeFormatter.computeRemainingSeconds(System.currentTimeMillis(), max, segmentList?.timeDelay) ?: 0
            ) + paddingLeft
            if (event.x > liveX - spaceBetweenSegments && event.x < liveX + spaceBetweenSegments) {
                val liveEvent = MotionEvent.obtain(event.downTime, event.eventTime, event.action, liveX, event.y, event.metaState)
                if (liveX.toInt() != lastSnapX) {
                    VibrationHelper.vibrate(context)
                    lastSnapX = liveX.toInt()
                }
                return super.onTouchEvent(liveEvent).also { liveEvent.recycle() }
            }
        }
        // Leaving every snap window resets the marker, so coming back to the same target vibrates
        // again.
        lastSnapX = -1
        return super.onTouchEvent(event)
    }

    /**
     * Returns null when the parent is not a ConstraintLayout. clone copies the layout's present
     * constraints, so only the seek bar's END link changes: to the right space in timeshift mode,
     * otherwise to the remaining-time view.
     */
    fun updateLayoutConstraints(): Unit? {
        val seekBarConstraints = ConstraintSet()
        return (parent as? ConstraintLayout)?.let { layout ->
            val rightViewId = if (timeshiftActivated) PlayerViewIds.ftv_player_right_space else PlayerViewIds.ftv_player_remaining_time
            seekBarConstraints.clone(layout)
            seekBarConstraints.connect(PlayerViewIds.ftv_player_seek_bar, ConstraintSet.END, rightViewId, ConstraintSet.START)
            seekBarConstraints.applyTo(layout)
        }
    }

    /**
     * Picks the first segment whose broadcast times include an equal broadcast; null when none
     * match or there is no list.
     */
    fun findCurrentSegment(currentBroadcastTime: BroadcastTime?) {
        currentSegment = segmentList?.segments?.firstOrNull { segment ->
            segment.broadcastTimes?.any { it == currentBroadcastTime } == true
        }
    }

    /**
     * The items are created empty in the same order as the segments, since updateSegmentViews
     * matches them by index; filling them waits for the next layout so width is known.
     */
    fun setSegments(list: TimeshiftSegmentList, lastBroadcastTime: BroadcastTime?) {
        if (!controlsHiddenByUser) {
            controlsAlreadyHidden = true
        }
        this.segmentList = list
        segmentItems = list.segments.map { TimeshiftSegmentItem() }
        findCurrentSegment(lastBroadcastTime)
        onNextGlobalLayout {
            updateSegmentViews(progress)
        }
    }

    fun updateSegmentViews(currentProgress: Int) {
        segmentList ?: return
        // The previous broadcast time is passed in along with the progress, max and delay to find
        // the broadcast now under currentProgress.
        currentBroadcastTime = TimeshiftHelper.findBroadcastAt(
            segmentList?.flatBroadcastTimes,
            currentProgress,
            max,
            currentBroadcastTime,
            segmentList?.timeDelay
        )
        // The focused segment is the one holding that broadcast; it gets the taller bar and
        // decides between the red and white thumb.
        focusedSegment = segmentList?.segments?.firstOrNull { segment ->
            segment.broadcastTimes?.any { it == currentBroadcastTime } == true
        }
        segmentList?.segments?.forEachIndexed { index, segment ->
            if (isSegmentInSafeRange(segment.time, segment)) {
                segmentItems?.get(index)?.apply {
                    isVisible = true
                    time = segment.time ?: 0L
                    // Width is the segment duration converted to pixels; the current segment is
                    // widened by paddingRight so it reaches the end of the bar.
                    width = TimeshiftHelper.seekBarPositionToX(this@TimeshiftSeekbar, segment.duration ?: 0).toInt()
                    if (segment == currentSegment) {
                        width += paddingRight
                    }
                    // The current segment uses the live drawables, the live-current one when it is
                    // also focused; a segment that starts before the window uses the first-segment
                    // drawable, and any other uses the plain one.
                    drawable = when {
                        segment == currentSegment -> if (segment == focusedSegment) liveCurrentSegmentDrawable else liveSegmentDrawable
                        (segment.time ?: 0L) < safePhoneTime - max * 1000L -> firstSegmentDrawable
                        else -> segmentDrawable
                    }
                    height = if (segment == focusedSegment) timeshiftHeightFocused else timeshiftHeight
                }
            } else {
                segmentItems?.get(index)?.isVisible = false
            }
        }
    }

    /**
     * In timeshift mode the margin is removed before storing; drawLive adds it back for its
     * near-live check.
     */
    override fun setMax(max: Int) {
        var safeMax: Int = max
        if (timeshiftActivated) {
            safeMax = TimeshiftHelper.removeMargin(safeMax)
        }
        super.setMax(safeMax)
    }

    override fun setProgress(progress: Int) {
        var safeProgress = progress
        if (timeshiftActivated) {
            // The value is adjusted depending on whether the state is LIVE, and the segment items
            // are updated before the base class stores the progress.
            safeProgress = TimeshiftHelper.applyMinimumDuration(timeshiftState == Playable.LIVE, safeProgress)
            updateSegmentViews(safeProgress)
        }
        super.setProgress(safeProgress)
    }
}
