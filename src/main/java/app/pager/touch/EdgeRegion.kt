package app.pager.touch

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

/**
 * An [EdgeRegion] is a [Region] representing one of (left, right, top, bottom) of the screen.
 * For more details please refer to subclasses.
 */
internal abstract class EdgeRegion(rect: RectF) : Region() {
    // The width and height of the edge area, we give it a length of 30% of its parent size.
    val edgeWidth = rect.width() * 0.3f
    /**
     * Example: a 1000 by 2000 rect gives edgeWidth 300 and edgeHeight 600.
     */
    val edgeHeight = rect.height() * 0.3f

    fun toBoundsRegion(path: Path): Region {
        val rectF = RectF().also {
            path.computeBounds(it, true)
        }
        // roundOut rounds outward, so the clip region fully contains the path.
        val rectBounds = Rect().also { rectF.roundOut(it) }

        return Region(rectBounds)
    }
}
