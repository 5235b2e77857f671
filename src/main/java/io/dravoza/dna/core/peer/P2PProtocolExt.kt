/*
 * Encodes and decodes the peer data-channel wire format, in which every message starts with one
 * byte holding its MessageType number. Control messages follow that byte with a serialized
 * protobuf. CHUNK and CHUNK_MISSED messages follow it with a segment id and a chunk id as two
 * shorts, and CHUNK adds the raw chunk bytes after them. A reader calls getMessageType first so
 * the position moves past the type byte, then calls the matching as* parser to consume the rest.
 */
package io.dravoza.dna.core.peer

import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import io.dravoza.dna.schemas.P2PProtocolMessages.ChunksRequest
import io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentAnswer
import io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentRequest
import io.dravoza.dna.schemas.P2PProtocolMessages.Heartbeat
import io.dravoza.dna.schemas.P2PProtocolMessages.Info
import io.dravoza.dna.schemas.P2PProtocolMessages.MessageType
import io.dravoza.dna.schemas.P2PProtocolMessages.MessageType.CHUNK
import io.dravoza.dna.schemas.P2PProtocolMessages.MessageType.CHUNK_MISSED
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import org.webrtc.DataChannel

const val METADATA_SIZE = 4

/**
 * Consumes one byte and advances the position; a number with no enum entry yields UNRECOGNIZED
 * rather than null.
 */
fun ByteBuffer.getMessageType(): MessageType {
    return MessageType.forNumber(get().toInt()) ?: MessageType.UNRECOGNIZED
}

/**
 * Parses from the current position to the limit, so it must follow getMessageType, and it leaves
 * the buffer fully consumed.
 */
fun ByteBuffer.asInfo(): Info {
    return Info.parseFrom(toInputStream())
}

fun ByteBuffer.asHasSegmentRequest(): HasSegmentRequest {
    return HasSegmentRequest.parseFrom(toInputStream())
}

fun ByteBuffer.asHasSegmentAnswer(): HasSegmentAnswer {
    return HasSegmentAnswer.parseFrom(toInputStream())
}

fun ByteBuffer.asChunksRequest(): ChunksRequest {
    return ChunksRequest.parseFrom(toInputStream())
}

fun ByteBuffer.asHeartbeat(): Heartbeat {
    return Heartbeat.parseFrom(toInputStream())
}

fun Info.Builder.toBuffer(): DataChannel.Buffer {
    return build().toBuffer(MessageType.INFO)
}

fun HasSegmentRequest.Builder.toBuffer(): DataChannel.Buffer {
    return build().toBuffer(MessageType.HAS_SEGMENT_REQUEST)
}

fun HasSegmentAnswer.Builder.toBuffer(): DataChannel.Buffer {
    return build().toBuffer(MessageType.HAS_SEGMENT_ANSWER)
}

fun ChunksRequest.Builder.toBuffer(): DataChannel.Buffer {
    return build().toBuffer(MessageType.CHUNKS_REQUEST)
}

fun Heartbeat.Builder.toBuffer(): DataChannel.Buffer {
    return build().toBuffer(MessageType.HEARTBEAT)
}

/**
 * Reuses this buffer's storage: clear drops old content, and flip makes the five written bytes
 * (type plus two shorts) the readable range.
 */
fun DataChannel.Buffer.putChunkMissed(segmentId: Short, chunkId: Short): DataChannel.Buffer {
    data.clear()
    data.put(CHUNK_MISSED.number.toByte())
        .putShort(segmentId)
        .putShort(chunkId)

    data.flip()
    return this
}

/**
 * Copies the whole chunk from index 0 through a read-only view, so the caller's chunk position
 * stays unchanged; capacity must fit 5 header bytes plus the chunk, or put throws
 * BufferOverflowException.
 */
fun DataChannel.Buffer.put(segmentId: Short, chunkId: Short, chunk: ByteBuffer) : DataChannel.Buffer {
    val chunkReader = chunk.asReadOnlyBuffer()
    chunkReader.rewind()

    data.clear()
    data.put(CHUNK.number.toByte())
        .putShort(segmentId)
        .putShort(chunkId)
        .put(chunkReader)
    data.flip()
    return this
}

/**
 * The byte is sign-extended, so 0xFF gives -1; a pos at or past the size gives null.
 */
internal fun ByteString.intOrNullAt(pos: Int): Int? {
    return if (pos < size()) {
        byteAt(pos).toInt()
    } else {
        null
    }
}

// Prefixes the serialized message with a single byte holding the message type
private fun MessageLite.toBuffer(type: MessageType): DataChannel.Buffer {
    val bytes = toByteArray()
    val data = ByteBuffer.allocate(bytes.size + 1)
        .put(type.number.toByte())
        .put(bytes)
    // The puts leave the position at the end, so rewind resets it to 0; the limit already equals
    // bytes.size + 1.
    data.rewind()
    return DataChannel.Buffer(data, true)
}

/**
 * Copies the remaining bytes one at a time, which leaves the source position at its limit.
 */
private fun ByteBuffer.toInputStream() : InputStream {
    return ByteArray(remaining()).let {
        for (i in it.indices) {
            it[i] = get()
        }
        ByteArrayInputStream(it)
    }
}
