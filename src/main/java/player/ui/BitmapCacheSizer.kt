package player.ui

import android.graphics.Bitmap
import androidx.collection.LruCache

/**
 * LruCache implementation that uses the bitmap memory byte count as cache size.
 */
internal class BitmapCacheSizer(maxCacheMemorySize: Int) : LruCache<Int, Bitmap>(maxCacheMemorySize) {
    /**
     * maxCacheMemorySize is therefore in bytes, not entries.
     */
    override fun sizeOf(key: Int, bitmap: Bitmap): Int = bitmap.byteCount
}
