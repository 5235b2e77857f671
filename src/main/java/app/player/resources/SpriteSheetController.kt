/*
 * Drives a SpriteSheetView preview from playback progress. setSpriteSheet picks frame and tile
 * sizes by device quality, checks whether the sheet is usable and preloads its images into an
 * LruCache. setRange fixes the span the preview moves along, and setProgress maps progress to a
 * position and frame index before updateFrame draws. Frames missing from the cache are requested
 * on demand, and the last found bitmap is shown meanwhile.
 */
package app.player.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import androidx.collection.LruCache
import app.player.util.TimeFormatter
import fr.telrobex.player.ui.views.SpriteSheetView
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import app.player.logging.Logger
import player.ui.SpriteSheetHelper
import player.ui.SpriteSheetHelper.SpriteQuality
import app.player.resources.ColorResources

internal class SpriteSheetController(
        private val context: Context,
        colorResources: ColorResources?,
        private val spriteSheetView: SpriteSheetView
) {

    private var spriteSheet: SpriteSheet? = null
    private var spriteReady = false
    private var frameWidth = 0
    private var frameHeight = 0
    private var tileWidth = 0
    private var tileHeight = 0
    private var bitmapCache: LruCache<Int, Bitmap>? = null
    private var currentBitmap: Bitmap? = null
    private val currentTileRect = Rect()
    private var currentPosition = 0
    private var minPosition = 0
    private var maxPosition = 0
    private var lastUpdateTime = 0L
    private var time = 0
    private var index = 0
    private var quality = SpriteSheetHelper.getQuality(context)

    init {
        // With duration 0 the ratio is 0f/0, which is NaN, and toInt() turns it into 0, so
        // construction leaves the position at 0.
        setProgress(0, 0)
    }

    private fun loadSheet(sheet: SpriteSheet) {
        try {
            // Eviction failures are only logged; the old cache is replaced regardless.
            bitmapCache?.evictAll()
        } catch (e: Exception) {
            Logger.warn(TAG, e.message)
        }
        bitmapCache = SpriteSheetHelper.createCache(context, sheet)
    }

    fun show() {
        spriteSheetView.visibility = View.VISIBLE
    }

    fun hide() {
        spriteSheetView.visibility = View.GONE
        currentBitmap = null
    }

    fun setProgress(progress: Int, duration: Int) {
        time = progress
        // Linear map into the range: min 100, max 1100 and progress 30 of 120 give 100 + 1000 ×
        // 0.25 = 350. The index divides progress by the sheet interval (25 / 10 → 2), using 1
        // without a sheet.
        currentPosition = ((maxPosition - minPosition) * (progress.toFloat() / duration) + minPosition).toInt()
        index = (progress / (spriteSheet?.interval ?: 1F)).toInt()
        updateFrame()
    }

    fun setSpriteSheet(sprite: SpriteSheet?) {
        spriteSheet = sprite
        // High quality takes the sheet's own size and other qualities a fixed size; tiles divide
        // it by column and line counts, e.g. 850 / 5 columns = 170.
        frameWidth = if (quality == SpriteQuality.HIGH) sprite?.width ?: 1 else 850
        frameHeight = if (quality == SpriteQuality.HIGH) spriteSheet?.height ?: 1 else 480
        tileWidth = (frameWidth / (spriteSheet?.columnCount ?: 1))
        tileHeight = (frameHeight / (spriteSheet?.lineCount ?: 1))
        spriteReady = SpriteSheetHelper.isSupported(sprite, quality)
        if (spriteReady) {
            loadSheet(sprite!!)
            sprite.imageUrlList?.forEachIndexed { index, it ->
                SpriteSheetHelper.loadImage(sprite, bitmapCache, null, index, it, frameWidth, frameHeight)
            }
        }
    }

    fun setRange(minPosition: Int, maxPosition: Int) {
        this.minPosition = minPosition
        this.maxPosition = maxPosition
    }

    fun updateFrame() {
        // Cache lookups are throttled to one per more than 20 ms of uptime, but the view is
        // updated on every call with the last bitmap and rectangle.
        if (spriteReady && SystemClock.uptimeMillis() - lastUpdateTime > 20L) {
            lastUpdateTime = SystemClock.uptimeMillis()
            val sheetIndex = SpriteSheetHelper.getIndex(index, spriteSheet)
            val frameBitmap = bitmapCache?.get(sheetIndex)
            if (frameBitmap != null) {
                currentBitmap = frameBitmap
                SpriteSheetHelper.fillSourceRect(currentTileRect, spriteSheet, index, sheetIndex, tileWidth, tileHeight)
            } else {
                SpriteSheetHelper.loadImage(spriteSheet!!, bitmapCache, null, sheetIndex, spriteSheet?.imageUrlList?.getOrNull(sheetIndex)
                        ?: "", frameWidth, frameHeight)
            }
        }
        spriteSheetView.setSprite(currentBitmap, currentTileRect, currentPosition, TimeFormatter.formatDuration(time))
    }

    companion object {
        private val TAG = SpriteSheetView::class.java.simpleName
    }
}
