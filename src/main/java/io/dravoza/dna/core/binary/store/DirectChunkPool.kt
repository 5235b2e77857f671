/*
 * Supplies its pool with direct byte buffers of chunkSize bytes, allocated outside the Java heap.
 */
package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.context.bean.DnaBean
import java.nio.ByteBuffer

@DnaBean
class DirectChunkPool(chunkSize: Int, capacity: Int) : ChunkPool(capacity, chunkSize) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocateDirect(chunkSize)
}
