/*
 * Passes the bitmap held by a reference to a consumer, first marking it as having alpha if the
 * consumer asks for that, and returns whether a hand-off happened.
 */
package app.bitmap

import android.graphics.Bitmap
import db.BitmapReference

object BitmapHelper {
    @JvmStatic
    fun apply(bitmapConsumer: BitmapConsumer?, bitmapReference: BitmapReference<Bitmap?>?): Boolean {
        if (bitmapConsumer != null && bitmapReference != null) {
            val bitmap = bitmapReference.get() as Bitmap

            if (bitmapConsumer.needsAlpha()) {
                bitmap.setHasAlpha(true)
            }

            bitmapConsumer.accept(bitmap)
            return true
        } else {
            return false
        }
    }
}
