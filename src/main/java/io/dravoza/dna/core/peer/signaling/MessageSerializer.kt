/*
 * Converts signaling offers and answers to and from wire bytes. Both serialize methods fill a
 * ConnectionMessage through buildSignalingMessage and pass the session description through
 * sdpEncoder. They then hand the message to serializeMessage, which puts the UTF-8 remote peer id
 * and a zero byte in front of it. deserialize works the other way: it parses protobuf bytes,
 * decodes the SDP using the message type, and returns a RawMessage.
 */
package io.dravoza.dna.core.peer.signaling

import com.google.protobuf.InvalidProtocolBufferException
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.peer.Version
import io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage
import io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

@DnaBean
class MessageSerializer(
        private val sdpEncoder: SdpEncoder
) {

    fun serializeOffer(remotePeerId: String,
                       senderId: String,
                       connectionId: String,
                       protocolVersion: Version,
                       sessionDescription: String): ByteString {
        val message = buildSignalingMessage {
            type = Type.OFFER
            this.senderId = senderId
            this.connectionId = connectionId
            this.protocolVersion = protocolVersion.serialized
            sdp = sdpEncoder.encode(sessionDescription)
        }
        return serializeMessage(remotePeerId, message)
    }

    fun serializeAnswer(remotePeerId: String,
                        senderId: String,
                        connectionId: String,
                        accepted: Boolean,
                        protocolVersion: Version,
                        sessionDescription: String?): ByteString {
        val message = buildSignalingMessage {
            type = Type.ANSWER
            this.accepted = accepted
            this.senderId = senderId
            this.connectionId = connectionId
            this.protocolVersion = protocolVersion.serialized
            // A null description leaves the sdp field unset, so the answer carries no encoded SDP.
            sessionDescription?.let { sdp = sdpEncoder.encode(it) }

        }
        return serializeMessage(remotePeerId, message)
    }

    @Throws(InvalidProtocolBufferException::class)
    fun deserialize(encodedMessage: ByteString): RawMessage {
        // Parses only protobuf bytes; the peer-id prefix and zero separator that serializeMessage
        // writes are not stripped here. Malformed input throws InvalidProtocolBufferException to
        // the caller.
        val message = ConnectionMessage.parseFrom(encodedMessage.toByteArray())
        val sessionDescription = sdpEncoder.decode(
                message.type, message.sdp)
        return RawMessage(
                type = message.type,
                senderId = message.senderId,
                connectionId = message.connectionId,
                protocolVersion = Version.from(message.protocolVersion),
                sdp = sessionDescription,
                accepted = message.accepted
        )
    }

    private fun serializeMessage(remotePeerId: String, message: ConnectionMessage): ByteString {
        val messageSerialized = message.toByteArray()
        val peerIdBytes = remotePeerId.toByteArray(StandardCharsets.UTF_8)
        // One extra byte holds the zero separator; for example, a 3-byte peer id and a 10-byte
        // message give 14 bytes laid out as id, 0, message.
        val byteBuffer = ByteBuffer.allocate(peerIdBytes.size + messageSerialized.size + 1)
        byteBuffer.put(peerIdBytes)
        byteBuffer.put(0)
        byteBuffer.put(messageSerialized)
        (byteBuffer as Buffer).rewind()
        return byteBuffer.toByteString()
    }

    private fun buildSignalingMessage(block: ConnectionMessage.Builder.() -> Unit) =
            ConnectionMessage.newBuilder().apply(block).build()
}
