/*
 * Helpers for arrays of same-sized ByteBuffer chunks, where the chunk size is read from the first
 * non-null entry.
 */
package io.dravoza.dna.core.utils

import java.nio.Buffer
import java.nio.ByteBuffer

fun Array<ByteBuffer?>.chunkCapacity(): Int =
    firstOrNull { it != null }?.capacity() ?: 0

/**
 * One ByteArray is reused for every chunk, so block must consume it before returning; the Int says
 * how many leading bytes are valid.
 */
internal inline fun Array<ByteBuffer?>.copy(block: (ByteArray, Int) -> Unit) {
    val array = ByteArray(chunkCapacity())
    for (buffer in this) {
        val readOnlyBuffer = buffer?.asReadOnlyBuffer()?.also { ro ->
            // Called through Buffer so the call links on runtimes without the ByteBuffer override
            (ro as Buffer).rewind()
            ro[array, 0, ro.limit()]
        }
        readOnlyBuffer?.let { ro ->
            block.invoke(array, ro.limit())
        }
    }
}

fun Array<ByteBuffer?>.moveInto(chunkArray: Array<ByteBuffer?>, offset: Int, block: (ByteBuffer) -> Unit) {
    // For example, capacity 4096 and offset 8192 give chunkIndex 2; null source entries leave
    // their slots unchanged.
    val chunkIndex = offset / chunkCapacity()
    forEachIndexed { index, buffer ->
        buffer?.let { _buffer ->
            chunkArray[chunkIndex + index]?.let { block.invoke(it) }
            chunkArray[chunkIndex + index] = _buffer
        }
    }
}
