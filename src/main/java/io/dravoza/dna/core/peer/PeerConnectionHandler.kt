/*
 * Turns peer-connection events and decoded P2P protocol messages into JavaScript call strings of
 * the form Panama.name(args); and passes each one to the injected CallExecutor. Every method
 * builds its string the same way: string arguments go through the escaping helpers, numbers and
 * booleans are appended as they are, and the WithComma helpers add the separator. The final
 * argument is appended bare, just before the closing ");". Only onOfferReceived waits for a
 * result; the others hand the script to execute and return nothing. The argument order written
 * here is the order the JavaScript functions receive, so both sides must change together.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendEscapeString
import io.dravoza.dna.core.utils.appendEscapeStringWithComma
import io.dravoza.dna.core.utils.appendWithComma
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.schemas.P2PProtocolMessages

/**
 * Holds no state of its own apart from the executor, so each call builds a fresh StringBuilder and
 * shares nothing with other calls.
 */
@DnaBean
class PeerConnectionHandler(private val callExecutor: CallExecutor) {

    /**
     * Suspends until the script's result comes back. A null result maps to false, and a non-null
     * string becomes true only when it reads "true" ignoring case, so any other reply counts as a
     * refusal.
     */
    suspend fun onOfferReceived(offer: String): Boolean {
        StringBuilder().apply {
            append("Panama.offerReceived(")
            appendEscapeString(offer)
            append(");")
        }.toString().let {
            return callExecutor.executeString(it)?.toBoolean() ?: false
        }
    }

    fun onConnectionFailed(remotePeerId: String) {
        StringBuilder().apply {
            append("Panama.connectionFailed(")
            appendEscapeString(remotePeerId)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * The script receives time before isActive, the reverse of this parameter list, and gets
     * protocolVersion in its toString form. For example, time 1000 with isActive true makes the
     * string end in a comma, 1000, a comma, true and then the closing );.
     */
    fun onConnectionOpen(connectionId: String, remotePeerId: String, protocolVersion: Version, isActive: Boolean, time: Long) {
        StringBuilder().apply {
            append("Panama.connectionOpened(")
            appendEscapeStringWithComma(connectionId)
            appendEscapeStringWithComma(remotePeerId)
            appendEscapeStringWithComma(protocolVersion.toString())
            appendWithComma(time)
            append(isActive)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    fun onConnectionDeclined(remotePeerId: String) {
        StringBuilder().apply {
            append("Panama.connectionDeclined(")
            appendEscapeString(remotePeerId)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    fun onDisconnect(connectionId: String) {
        StringBuilder().apply {
            append("Panama.onDisconnect(")
            appendEscapeString(connectionId)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    fun onBufferAmountLow(connectionId: String) {
        StringBuilder().apply {
            append("Panama.onBufferAmountLow(")
            appendEscapeString(connectionId)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * Only track and segment are read from the request, and the raw message size follows them as
     * the last argument.
     */
    fun onHasSegmentRequestMessage(connectionId: String, hasSegmentRequest: P2PProtocolMessages.HasSegmentRequest, messageSize: Int) {
        StringBuilder().apply {
            append("Panama.onSegmentRequestMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(hasSegmentRequest.track)
            appendWithComma(hasSegmentRequest.segment)
            append(messageSize)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * Flattens the nested segmentInfo into five positional arguments (track, segment, size, hash,
     * isTrusted), then adds isPushed and the message size. JavaScript therefore receives seven
     * values after the connection id.
     */
    fun onHasSegmentRequestAnswerMessage(connectionId: String, hasSegmentAnswer: P2PProtocolMessages.HasSegmentAnswer, messageSize: Int) {
        StringBuilder().apply {
            append("Panama.onSegmentRequestAnswerMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(hasSegmentAnswer.segmentInfo.track)
            appendWithComma(hasSegmentAnswer.segmentInfo.segment)
            appendWithComma(hasSegmentAnswer.segmentInfo.size)
            appendWithComma(hasSegmentAnswer.segmentInfo.hash)
            appendWithComma(hasSegmentAnswer.segmentInfo.isTrusted)
            appendWithComma(hasSegmentAnswer.isPushed)
            append(messageSize)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    fun onHeartbeatMessage(connectionId: String, heartbeat: P2PProtocolMessages.Heartbeat, messageSize: Int) {
        StringBuilder().apply {
            append("Panama.onHeartbeatMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(heartbeat.track)
            append(messageSize)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * The five info strings are escaped one by one. p2PProtocolVersion is passed through
     * Version.from and then printed, so JavaScript sees Version's text form rather than the raw
     * field.
     */
    fun onInfoMessage(connectionId: String, info: P2PProtocolMessages.Info, messageSize: Int) {
        StringBuilder().apply {
            append("Panama.onInfoMessage(")
            appendEscapeStringWithComma(connectionId)
            appendEscapeStringWithComma(info.platform)
            appendEscapeStringWithComma(info.property)
            appendEscapeStringWithComma(info.uaName)
            appendEscapeStringWithComma(info.uaOs)
            appendEscapeStringWithComma(info.analyticsToken)
            appendEscapeStringWithComma(Version.from(info.p2PProtocolVersion).toString())
            append(messageSize)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    fun onConnectionTimeout(remotePeerId: String) {
        StringBuilder().apply {
            append("Panama.connectionTimeout(")
            appendEscapeString(remotePeerId)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * requestId and chunk are Shorts and are appended as decimal numbers. chunkSize comes last, so
     * it has no trailing comma.
     */
    fun onChunk(connectionId: String, binaryDataId: String, requestId: Short, chunk: Short, beginOffset: Int, chunkSize: Int) {
        StringBuilder().apply {
            append("Panama.onChunk(")
            appendEscapeStringWithComma(connectionId)
            appendEscapeStringWithComma(binaryDataId)
            appendWithComma(requestId)
            appendWithComma(chunk)
            appendWithComma(beginOffset)
            append(chunkSize)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * chunkBatch is the only string field of the request and the only one that is escaped. The
     * numeric fields and isSafe are appended raw.
     */
    fun onChunkRequestMessage(connectionId: String, chunksRequest: P2PProtocolMessages.ChunksRequest, messageSize: Int) {
        StringBuilder().apply {
            append("Panama.onChunkRequestMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(chunksRequest.track)
            appendWithComma(chunksRequest.segment)
            appendWithComma(chunksRequest.requestId)
            appendEscapeStringWithComma(chunksRequest.chunkBatch)
            appendWithComma(chunksRequest.isSafe)
            append(messageSize)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * Same layout as onChunk without the data id and offsets: connection id, request id, then the
     * chunk number as the bare final argument.
     */
    fun onChunkMissed(connectionId: String, requestId: Short, chunk: Short) {
        StringBuilder().apply {
            append("Panama.onChunkMissed(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(requestId)
            append(chunk)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }

    /**
     * details goes through encodeAndAppend instead of the escaping helper. As the last argument,
     * it is followed directly by the closing );.
     */
    fun onGatheredStats(connectionId: String, details: String) {
        StringBuilder().apply {
            append("Panama.onGatheredStats(")
            appendEscapeStringWithComma(connectionId)
            encodeAndAppend(details)
            append(");")
        }.toString().let {
            callExecutor.execute(it)
        }
    }
}
