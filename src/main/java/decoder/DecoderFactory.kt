/*
 * Builds an Api26PlatformDecoder from a pool factory: the bitmap pool comes from poolFactory.b()
 * and the decode buffers from createDecodeBuffers, where the flag chooses between returning
 * cb.b_2.a and building a new filled pool.
 */
package decoder

import ad.i0_2
import decoder.c_2
import util.pool.g_2
import java.nio.ByteBuffer

object DecoderFactory {
    @JvmStatic
    fun createDecoder(
        poolFactory: i0_2,
        allowBitmapReuse: Boolean,
        allowDecodeBuffers: Boolean,
        platformDecoderOptions: DecoderOptions
    ): c_2 {
        val bitmapPool = poolFactory.b()
        val decodeBuffers = createDecodeBuffers(poolFactory, allowDecodeBuffers)
        return Api26PlatformDecoder(bitmapPool, decodeBuffers, platformDecoderOptions)
    }

    @JvmStatic
    fun createDecodeBuffers(
        poolFactory: i0_2,
        allowDecodeBuffers: Boolean
    ): g_2<ByteBuffer?> {
        if (allowDecodeBuffers) {
            return cb.b_2.a
        } else {
            val bufferPoolSize = poolFactory.e()
            val bufferPool: g_2<ByteBuffer?> = s4.i_2(bufferPoolSize)
            // Adds e() buffers to the pool, each of cb.b_2.d() bytes; for example, e() = 2 adds
            // two, and zero or a negative count leaves the pool empty.
            var i = 0
            while (i < bufferPoolSize) {
                bufferPool.a(ByteBuffer.allocate(cb.b_2.d()))
                i++
            }
            return bufferPool
        }
    }
}
