/*
 * Moves the whole drawing down so a top compound drawable, its padding and one line of text sit
 * centered together as a block.
 */
package fr.telrobex.player.ui.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Vertically centers the top compound drawable together with the text
 */
class CenteredDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        drawables[1]?.let {
            // E.g. line height 20, drawable 24 and padding 4 give 48; in a 100 px view the canvas
            // shifts down 26 px.
            val contentHeight =
                paint.descent() - paint.ascent() + it.intrinsicHeight + compoundDrawablePadding
            canvas.translate(0f, (height - contentHeight) / 2)
        }
        super.onDraw(canvas)
    }
}
