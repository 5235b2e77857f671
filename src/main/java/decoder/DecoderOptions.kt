/*
 * Holds two boolean decoder flags, which are false unless the caller sets them.
 */
package decoder

class DecoderOptions(
    val allowBitmapReuse: Boolean = false,
    val allowDecodeBuffers: Boolean = false,
)
