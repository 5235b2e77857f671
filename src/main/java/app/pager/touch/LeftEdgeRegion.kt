/*
 * Defines the left edge hit area as a trapezoid on the rectangle's left side, widest at the edge
 * and narrowing inward.
 */
package app.pager.touch

import android.graphics.Path
import android.graphics.RectF

/**
 * A [Region] representing the left edge of the screen.
 */
internal class LeftEdgeRegion(rect: RectF) : EdgeRegion(rect) {
    init {
        Path().apply {
            moveTo(rect.left, rect.top)
            lineTo(rect.left, rect.bottom)
            // For a 0,0,1000,2000 rectangle the points are (0,0), (0,2000), (300,1400), (300,600),
            // and setPath clips them to that path's rounded-out bounds.
            lineTo(rect.left + edgeWidth, rect.bottom - edgeHeight)
            lineTo(rect.left + edgeWidth, rect.top + edgeHeight)
            close()
            setPath(this, toBoundsRegion(this))
        }
    }
}
