/*
 * Supplies its pool with heap byte buffers of chunkSize bytes, each backed by an ordinary Java
 * byte array.
 */
package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.context.bean.DnaBean
import java.nio.ByteBuffer

@DnaBean
class HeapChunkPool(chunkSize: Int, capacity: Int) : ChunkPool(capacity, chunkSize) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocate(chunkSize)

}
