/*
 * Raised when a chunk cannot be decoded, under a fixed title.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.error.DnaException

class ChunkDeserializationException(details: String, exception: Throwable? = null) :
        DnaException("Chunk decoding exception.", details, exception)
