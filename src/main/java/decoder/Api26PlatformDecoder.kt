/*
 * Decoder for API 26 and up; it passes its pool, buffers and options to a_2 and overrides only d.
 */
package decoder

import ad.i_2
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import decoder.a_2
import util.pool.g_2
import java.nio.ByteBuffer

@TargetApi(Build.VERSION_CODES.O)
class Api26PlatformDecoder(
    bitmapPool: i_2,
    decodeBuffers: g_2<ByteBuffer?>,
    val platformDecoderOptions: DecoderOptions
) : a_2(bitmapPool, decodeBuffers, platformDecoderOptions) {
    override fun d(width: Int, height: Int, options: BitmapFactory.Options): Int {
        // A null outConfig falls back to ARGB_8888, so gd.a_2.f always gets a config along with
        // the width and height.
        return gd.a_2.f(
            width,
            height,
            options.outConfig ?: Bitmap.Config.ARGB_8888
        )
    }
}
