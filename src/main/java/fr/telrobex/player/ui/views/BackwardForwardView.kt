/*
 * Draws a seek button whose icon tilts and whose labels fade during a one-shot animation started
 * by startSeekAnimation. An ObjectAnimator drives progress from 0 to 940 over 940 ms, so progress
 * roughly tracks elapsed milliseconds, and each change redraws. onDraw rotates only the icon,
 * fades out the fixed "10" text, and fades in the signed label while sliding it up.
 */
package fr.telrobex.player.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import app.player.resources.DimenResources
import app.player.resources.PlayerFontIds
import app.player.resources.PlayerResources
import player.ext.getDimenPixels

/**
 * View used when seeking forwards/backwards
 */
internal class BackwardForwardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_DURATION = 940L
        private const val ARC_START = 0
        private const val ARC_END = 240
        private const val LABEL_START = 90
        private const val IMAGE_SIZE_START = 160
        private const val LABEL_BASE_TEXT = "10"
    }

    /**
     * The animator writes this through its "progress" setter, and each write triggers a redraw.
     */
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * true to rotate clockwise, false to rotate counter clockwise
     */
    var clockwise: Boolean = true
    /**
     * Holds whether the animator was already running when the last seek began; while true the base
     * text is hidden and the label is drawn fully opaque at y = 0.
     */
    private var animating: Boolean = false
    var label: String? = null

    private var shouldScale: Boolean =
        resources.getBoolean(DimenResources.ftv_player_backward_outside_should_scale)

    private val textPaint = Paint().apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = getDimenPixels(PlayerResources.ftv_player_backward_forward_text).toFloat()
        typeface = ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_bold)
    }

    private val textBounds = Rect()
    private var textOffsetY = -1f
    private val progressAnimator = ObjectAnimator.ofInt(this, "progress", ARC_START, ANIMATION_DURATION.toInt()).apply {
        duration = ANIMATION_DURATION
    }


    private fun formatLabel(seekTimeInSeconds: Int): String {
        // Multiplies by ten: -2 gives "-20", 3 gives "+30", and 0 gives "+0".
        return if (seekTimeInSeconds < 0) "${seekTimeInSeconds * 10}"
        else "+${seekTimeInSeconds * 10}"
    }

    private fun computeRotation(progress: Int): Float {
        // Up to progress 160 the tilt grows linearly to 45 degrees (80 gives 22.5, or -22.5
        // counter clockwise); after that it is 0.
        return if (progress > IMAGE_SIZE_START) 0F else 45 * progress * (if (clockwise) 1 else -1) / IMAGE_SIZE_START.toFloat()
    }

    private fun interpolateAlpha(progress: Int, min: Int, max: Int): Int {
        // Linear from min at 0 to max at progress 240, then held at max; e.g. min 255 and max 0 at
        // progress 120 give 128 after integer division.
        return if (progress > ARC_END) max
        else min + (max - min) * progress / ARC_END
    }

    fun startSeekAnimation(direction: Int, scale: Boolean = false) {
        if (canScale(scale)) {
            scaleX = 1.5f
            scaleY = 1.5f
        }
        label = formatLabel(direction)
        // Read before start(), so it reflects a run already in progress.
        animating = progressAnimator.isRunning
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The listener removes itself so each run's cleanup fires once; it then resets
                // progress and undoes the 1.5 scale.
                animation.removeListener(this)
                animating = false
                progress = ARC_START
                if (canScale(scale)) {
                    scaleX = 1f
                    scaleY = 1f
                }
            }
        })
        progressAnimator.start()
    }

    private fun canScale(useOutside: Boolean): Boolean {
        return useOutside && shouldScale
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Re-read because the boolean resource can differ per configuration.
        shouldScale = resources.getBoolean(DimenResources.ftv_player_backward_outside_should_scale)
    }

    override fun onDraw(canvas: Canvas) {
        // Save and restore limit the rotation to the icon drawn by super, so both texts stay
        // upright.
        canvas.save()
        canvas.rotate(computeRotation(progress), measuredWidth / 2F, measuredHeight / 2F)
        super.onDraw(canvas)
        canvas.restore()
        textPaint.alpha = if (animating) 0 else interpolateAlpha(progress, 255, 0)
        measureTextOffset(canvas, textPaint)
        canvas.drawText(LABEL_BASE_TEXT, width / 2F, textOffsetY, textPaint)
        label?.let {
            textPaint.alpha = if (animating)
                255
            else interpolateAlpha(progress, 0, 255)
            canvas.drawText(it, measuredWidth / 2F, if (animating) 0F else interpolateAlpha(progress, LABEL_START, 0).toFloat(), textPaint)
        }
    }

    private fun measureTextOffset(canvas: Canvas?, textPaint: Paint) {
        // Computed once and cached; any value above -1 skips the work.
        if (textOffsetY > -1) {
            return
        }
        canvas?.getClipBounds(textBounds)
        val cHeight = textBounds.height()
        textPaint.getTextBounds(LABEL_BASE_TEXT, 0, 2, textBounds)
        // Baseline that centers "10" vertically in the clip height: half the clip height plus half
        // the text height, minus the text's extent below the baseline.
        textOffsetY = cHeight / 2f + textBounds.height() / 2f - textBounds.bottom
    }
}
