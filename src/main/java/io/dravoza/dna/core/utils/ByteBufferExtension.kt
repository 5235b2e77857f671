/*
 * Writes and reads bytes and shorts as unsigned Ints in 0..255 and 0..65535 by masking, so a
 * stored 0xFF reads back as 255 rather than -1.
 */
package io.dravoza.dna.core.utils

import java.nio.ByteBuffer

fun ByteBuffer.putUnsignedByte(byte: Int): ByteBuffer {
    // Input outside 0..255 wraps: 256 is written as 0.
    return put((byte and 0xFF).toByte())
}

fun ByteBuffer.putUnsignedShort(short: Int): ByteBuffer {
    return putShort((short and 0xFFFF).toShort())
}

fun ByteBuffer.unsignedByte(): Int {
    return get().toInt() and 0xFF
}

fun ByteBuffer.unsignedShort(): Int {
    return getShort().toInt() and 0xFFFF
}
