/*
 * Draws a horizontal seek bar and turns touches into thumb positions. setState stores step counts
 * and redraws. onDraw converts those counts to pixels through playedPixels, unless a drag is under
 * way, in which case the finger's x replaces the computed position. onTouchEvent sets dragX on
 * down and move and clears it on up or cancel. It reports each of these through the ThumbListener
 * in view pixels, not steps, so the listener has to scale back to steps itself.
 */
package fr.telrobex.apps.info.presentation.radio.binder.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The audio player's seek bar: a track, the part played and a thumb that the user drags. The
 * state comes in steps ([setState]); a drag reports the thumb's position in pixels of the bar.
 */
class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Every callback gets the touch x in pixels, clamped to 0..width, together with the view's
     * current width.
     */
    interface ThumbListener {
        fun onProgressChanged(view: ProgressBar, progressWidth: Int, barWidth: Int)
        fun onTrackingStopped(view: ProgressBar, progressWidth: Int, barWidth: Int)
        fun onTrackingCancelled(view: ProgressBar, progressWidth: Int, barWidth: Int)
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }
    private var thumbListener: ThumbListener? = null
    private var progressWidth = 0
    private var maxProgressWidth = 0
    private var maxBarWidth = 0
    private var alwaysDisplayed = false
    /**
     * Non-null only while a finger is on the bar. It then overrides the computed position and
     * forces the thumb to be drawn.
     */
    private var dragX: Float? = null

    fun setThumbListener(listener: ThumbListener?) {
        thumbListener = listener
    }

    /**
     * [progressWidth] of [maxBarWidth] steps are played; the bar can be filled up to
     * [maxProgressWidth]. The thumb shows always when [alwaysDisplayed], else only while dragged.
     */
    fun setState(progressWidth: Int, maxProgressWidth: Int, maxBarWidth: Int, alwaysDisplayed: Boolean) {
        this.progressWidth = progressWidth
        this.maxProgressWidth = maxProgressWidth
        this.maxBarWidth = maxBarWidth
        this.alwaysDisplayed = alwaysDisplayed
        invalidate()
    }

    private fun playedPixels(): Float {
        dragX?.let { return it }
        // A zero or negative bar length draws no fill and avoids a division by zero.
        if (maxBarWidth <= 0) return 0f
        // Example: width 300, progressWidth 80, maxProgressWidth 60 and maxBarWidth 120 give
        // 300*60/120 = 150 pixels, so the fill stops at maxProgressWidth even when more has been
        // played.
        return width * progressWidth.coerceIn(0, maxProgressWidth).toFloat() / maxBarWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // The track is a third of the view's height tall and vertically centred. The thumb's
        // radius is also a third of the height.
        val half = height / 6f
        canvas.drawRect(0f, centerY - half, width.toFloat(), centerY + half, trackPaint)
        val played = playedPixels()
        canvas.drawRect(0f, centerY - half, played, centerY + half, progressPaint)
        if (alwaysDisplayed || dragX != null) {
            canvas.drawCircle(played, centerY, height / 3f, progressPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = event.x.coerceIn(0f, width.toFloat())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the gesture while the thumb is being
                // dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                dragX = x
                thumbListener?.onProgressChanged(this, x.toInt(), width)
            }
            MotionEvent.ACTION_UP -> {
                dragX = null
                thumbListener?.onTrackingStopped(this, x.toInt(), width)
            }
            MotionEvent.ACTION_CANCEL -> {
                dragX = null
                thumbListener?.onTrackingCancelled(this, x.toInt(), width)
            }
        }
        invalidate()
        // Returning true claims the whole gesture so that move and up events keep arriving. A
        // disabled bar returns false earlier and lets touches pass through.
        return true
    }
}
