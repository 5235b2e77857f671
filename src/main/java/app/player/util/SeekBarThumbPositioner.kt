/*
 * Computes the horizontal pixel position of an element laid over a SeekBar's thumb. The position
 * comes either from a raw x value or from the progress/max ratio, and
 * TrackingEvent2.useProgressThumbPosition decides which. Both paths clamp the result so the
 * element stays within bounds.
 */
package app.player.util

import android.widget.SeekBar

object SeekBarThumbPositioner {

    /**
     * Returns the x position of the thumb over the seek bar, computed either from
     * the progress or from the given position.
     */
    fun calculateThumbPosition(positionPourXMaisSansGestion: Float,
                               seekBar: SeekBar,
                               thumbWidthInPixels: Int,
                               seekBarLeftMarginInPixels: Int,
                               progress: Int,
                               max: Int,
                               fromWidth: Int): Float {
        return if (TrackingEvent2.useProgressThumbPosition(seekBar.context)) {
            calculateProgressPosition(progress, max, seekBar, thumbWidthInPixels, fromWidth)
        } else {
            calculateThumbOffset(positionPourXMaisSansGestion, seekBar, thumbWidthInPixels, seekBarLeftMarginInPixels)
        }
    }

    fun calculateThumbOffset(positionPourXMaisSansGestion: Float, seekBar: SeekBar, thumbWidthInPixels: Int, seekBarLeftMarginInPixels: Int): Float {
        val maxSeekBarPosition: Float = seekBar.right.toFloat() - thumbWidthInPixels - seekBar.paddingLeft
        val minSeekBarPosition: Float = seekBar.left.toFloat() - seekBar.paddingLeft
        // Example: with left 0, paddingLeft 10, margin 0 and a 20 px thumb, the offset is 0 + 20 −
        // 0 − 10 = 10, so x = 50 gives 60 before clamping.
        val unMarginedSeekBarLeft: Int = seekBar.left + seekBar.paddingLeft * 2 - seekBarLeftMarginInPixels - thumbWidthInPixels / 2
        return (positionPourXMaisSansGestion + unMarginedSeekBarLeft).coerceIn(minSeekBarPosition, maxSeekBarPosition)
    }

    fun calculateProgressPosition(progress: Int, max: Int, seekBar: SeekBar, thumbWidthInPixels: Int, fromWidth: Int): Float {
        val ratio: Float = progress / max.toFloat()
        // Example: progress 50 of max 200 on a bar from 10 to 410 with a 20 px thumb gives 0.25 ×
        // 400 − 10 + 10 = 100, clamped to [0, fromWidth − 20].
        return (ratio * (seekBar.right - seekBar.left) - (thumbWidthInPixels / 2) + seekBar.left.toFloat() - 0f).coerceIn(0f, fromWidth.toFloat() - thumbWidthInPixels)
    }

}
