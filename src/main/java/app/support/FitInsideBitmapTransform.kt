/*
 * A Picasso transformation that shrinks a bitmap, keeping its aspect ratio, until one side reaches
 * its bound. Each bound is the larger of the minimum and requested size for that side. Images
 * smaller than the bounds on either side pass through untouched. The key lets Picasso tell
 * instances with different settings apart in its cache.
 */
package app.support

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

class FitInsideBitmapTransform(
    private val minWidth: Int,
    private val minHeight: Int,
    width: Int,
    height: Int
) : Transformation {

    /**
     * Built from all four constructor values, so instances with different settings give different
     * keys.
     */
    private val key = String.format("%dx%d-min%dx%d", width, height, minWidth, minHeight)
    private val width = width
    private val height = height

    override fun transform(source: Bitmap): Bitmap {

        // For example, min 100x100 with size 200x50 gives bounds of 200x100.
        val minWidth = if (minWidth > width) minWidth else width
        val minHeight = if (minHeight > height) minHeight else height

        val sourceWidth = source.width
        val sourceHeight = source.height
        if (sourceWidth < minWidth || sourceHeight < minHeight) {
            return source
        }

        // For example, source 800x600 with bounds 200x100 gives factors 4 and 6; the smaller
        // factor, 4, yields 200x150, so neither side falls below its bound.
        val widthFactor = sourceWidth / minWidth.toDouble()
        val heightFactor = sourceHeight / minHeight.toDouble()

        val factor = if (widthFactor < heightFactor) widthFactor else heightFactor

        val newWidth = (sourceWidth / factor).toInt()
        val newHeight = (sourceHeight / factor).toInt()

        val outBitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, false)
        // Picasso expects the input to be recycled when a new bitmap is returned. With a factor of
        // 1, the same object may come back and must not be recycled.
        if (outBitmap != source) {
            source.recycle()
        }
        return outBitmap
    }

    override fun key(): String {
        return key
    }
}
