/*
 * Base for drawable content: subclasses supply onDraw and an intrinsic size, and draw applies
 * alpha, color filter and layout direction before running onDraw inside an area shrunk to the
 * requested size. When a subclass declines alpha or color filter through its apply hooks, an
 * offscreen Paint layer is saved around onDraw instead. Cached values make each setter do work
 * only when its value changes.
 */
package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    /**
     * Paint created on demand for the offscreen layer; useLayer decides whether draw wraps onDraw
     * in it.
     */
    internal var layer: Paint? = null
    internal var useLayer = false

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr


    abstract fun getIntrinsicSize(): Size

    /**
     * Calls onDraw directly, without the alpha, filter or inset handling that draw performs.
     */
    val drawCallback = { drawScope: DrawScope ->
        onDraw(drawScope)
    }

    protected abstract fun onDraw(drawScope: DrawScope)

    protected open fun applyAlpha(alpha: Float) = false

    protected open fun applyColorFilter(colorFilter: ColorFilter?) = false

    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection) = false

    /**
     * The subclass gets the value first; if it declines, 1.0 turns the layer off and anything else
     * turns it on, e.g. 0.5 creates the layer with alpha 0.5.
     */
    private fun setAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    layer?.let { layer -> layer.alpha = alpha }
                    useLayer = false
                } else {
                    ensureLayer().alpha = alpha
                    useLayer = true
                }
            }
            this.alpha = alpha
        }
    }

    /**
     * Same fallback as setAlpha: null turns the layer off, and a non-null filter is set on the
     * layer and turns it on.
     */
    private fun setColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    layer?.let { layer -> layer.colorFilter = null }
                    useLayer = false
                } else {
                    ensureLayer().colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    /**
     * The subclass hook's result is ignored because no layer fallback exists for direction.
     */
    private fun setLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    internal fun DrawScope.draw(size: Size, alpha: Float, colorFilter: ColorFilter?) {

        setAlpha(alpha)

        setColorFilter(colorFilter)

        setLayoutDirection(layoutDirection)


        // Shrink the drawing area to the requested size, anchored at the top left
        val right = this.size.width - size.width
        // Example: a 200 by 100 scope drawing at 150 by 80 gives right 50 and bottom 20.
        val bottom = this.size.height - size.height
        this.drawContext.transform.inset(0.0f, 0.0f, right, bottom)

        try {
            // Zero alpha or an empty size draws nothing, but the inset is still undone.
            if (alpha > 0.0f &&
                size.width > 0.0f &&
                size.height > 0.0f
            ) {
                if (useLayer) {
                    val bounds = Rect(Offset.Zero, size)
                    val canvas = drawContext.canvas
                    val paint = ensureLayer()
                    try {
                        // The layer's alpha and color filter are applied to onDraw's output when
                        // restore composites it, and restore runs even if onDraw throws.
                        canvas.saveLayer(bounds, paint)
                        onDraw(this)
                    } finally {
                        canvas.restore()
                    }
                } else {
                    onDraw(this)
                }
            }
        } finally {
            // Undoing the inset in finally returns the caller's transform to its earlier state
            // even when drawing throws.
            drawContext.transform.inset(-0.0f, -0.0f, -right, -bottom)
        }

    }


    /**
     * Builds the Paint on first use and reuses the same one afterwards.
     */
    internal fun ensureLayer(): Paint = layer ?: Paint().also { layer = it }
}
