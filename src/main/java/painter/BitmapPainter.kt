/*
 * Draws a region of an ImageBitmap, stretched to the current draw size, as a Painter. The
 * constructor checks the source region once and fixes the intrinsic size to it. Alpha and color
 * filter are taken directly through the apply hooks, so the base class does not switch on its
 * offscreen layer for them. Filter quality can be changed after construction and counts toward
 * equality.
 */
package painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    /**
     * Returning true tells Painter the value is handled here, so it leaves useLayer off for alpha.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    private var filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
    /**
     * Computed during construction, so an invalid region fails as soon as the painter is built.
     */
    private val intrinsicSize: IntSize = validateSize(srcOffset, srcSize)

    /**
     * Alpha and color filter are left out, so painters differing only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun getIntrinsicSize(): Size =
        Size(intrinsicSize.width.toFloat(), intrinsicSize.height.toFloat())

    override fun onDraw(drawScope: DrawScope) {
        // The destination is the draw size rounded to whole pixels, e.g. 99.6 by 50.4 becomes 100
        // by 50, and the source region is scaled to fill it.
        drawScope.drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(
                width = Math.round(drawScope.size.width),
                height = Math.round(drawScope.size.height)
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * This value is part of equals and hashCode, so changing it changes how the painter compares
     * and hashes.
     */
    fun setFilterQuality(filterQuality: FilterQuality) {
        this.filterQuality = filterQuality
    }

    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        // Rejects negative offsets or sizes, and sizes wider or taller than the image, with
        // IllegalArgumentException.
        require(
            srcOffset.x >= 0 &&
                    srcOffset.y >= 0 &&
                    srcSize.width >= 0 &&
                    srcSize.height >= 0 &&
                    srcSize.width <= image.width &&
                    srcSize.height <= image.height
        )
        return srcSize
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, filterQuality=$filterQuality)"
    }
}
