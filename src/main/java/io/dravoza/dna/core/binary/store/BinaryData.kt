package io.dravoza.dna.core.binary.store

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

data class BinaryData(
    val id: String = idCounter.incrementAndGet().toString(),
    val chunks: Array<ByteBuffer?>,
    val size: Int
) {
    companion object {
        private val idCounter: AtomicLong = AtomicLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BinaryData

        if (id != other.id) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "BinaryData(id='$id', chunks=${chunks.size}, size=$size)"
    }


}
