package player.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.collection.LruCache
import app.player.util.DeviceCapabilities
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import fr.telrobex.player.webservice.model.gateway.SpriteSheet

/**
 * The seek bar's preview frames (app/player/resources/SpriteSheetController): the quality the
 * device takes, the cache of the sheet's images, where a frame stands in them, and their loading.
 * A sheet is a list of images, each holding lineCount x columnCount frames, one every interval.
 */
internal object SpriteSheetHelper {

    enum class SpriteQuality { LOW, HIGH }

    /** Picasso holds its targets weakly: the loads in flight are kept here. */
    private val pendingLoads = mutableSetOf<Target>()

    /** Large screens take the frames at the sheet's own size, phones at a reduced one. */
    fun getQuality(context: Context): SpriteQuality =
        if (DeviceCapabilities.isLargeScreen(context)) SpriteQuality.HIGH else SpriteQuality.LOW

    /** One entry per image of the sheet. */
    fun createCache(context: Context, sheet: SpriteSheet): LruCache<Int, Bitmap> =
        LruCache((sheet.imageUrlList?.size ?: 1).coerceAtLeast(1))

    fun isSupported(sheet: SpriteSheet?, quality: SpriteQuality): Boolean = sheet?.isNotEmpty() == true

    private fun framesPerImage(sheet: SpriteSheet?): Int =
        ((sheet?.lineCount ?: 1) * (sheet?.columnCount ?: 1)).coerceAtLeast(1)

    /** The image that holds frame [index]. */
    fun getIndex(index: Int, sheet: SpriteSheet?): Int = index / framesPerImage(sheet)

    /** Sets [rect] to frame [index]'s tile in image [sheetIndex], row by row. */
    fun fillSourceRect(rect: Rect, sheet: SpriteSheet?, index: Int, sheetIndex: Int, tileWidth: Int, tileHeight: Int) {
        val columns = (sheet?.columnCount ?: 1).coerceAtLeast(1)
        val inImage = index - sheetIndex * framesPerImage(sheet)
        val left = (inImage % columns) * tileWidth
        val top = (inImage / columns) * tileHeight
        rect.set(left, top, left + tileWidth, top + tileHeight)
    }

    /** Loads image [index] of the sheet from [url] at the frame's size into [cache], then calls [onLoaded]. */
    fun loadImage(
        sheet: SpriteSheet, cache: LruCache<Int, Bitmap>?, onLoaded: (() -> Unit)?,
        index: Int, url: String, width: Int, height: Int,
    ) {
        if (url.isEmpty() || cache == null || cache.get(index) != null) return
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                pendingLoads.remove(this)
                cache.put(index, bitmap)
                onLoaded?.invoke()
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pendingLoads.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
        }
        pendingLoads.add(target)
        Picasso.get().load(url).resize(width, height).into(target)
    }
}
