/*
 * Exposes native peer-connection and P2P messaging operations to JavaScript through methods marked
 * @JavascriptInterface, each forwarding its arguments to PeerDataChannelPool. Every method catches
 * Exception, so such failures never reach the JavaScript caller and go to ErrorAggregator instead.
 * Methods that return a value give back false or 0 on failure. Methods that send a protocol
 * message wrap the cause in P2PMessageSerializationException, with a text listing the fields being
 * sent. SessionInformation supplies the property and peer id used in INFO messages.
 */
package io.dravoza.dna.core.peer

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class PeerConnectorInteractor(private val peerDataChannelPool: PeerDataChannelPool,
                              private val errorAggregator: ErrorAggregator,
                              private val sessionInformation: SessionInformation): PanamaInteractor {

    override fun name() = "PeerConnectorInteractor"

    /**
     * Returns the pool's answer, or false when opening throws. JavaScript therefore sees the same
     * false for a refused open and a failed one; only the aggregated error tells them apart.
     */
    @JavascriptInterface
    fun openConnection(remotePeerId: String): Boolean {
        return try {
            peerDataChannelPool.openDataChannel(remotePeerId)
        } catch (e: Exception) {
            errorAggregator.error(e)
            false
        }
    }

    /**
     * Failures are only reported, and the method returns nothing, so the caller gets no signal
     * that registration did not happen.
     */
    @JavascriptInterface
    fun registerToSignaling(peerId: String, p2pProtocolVersion: String, p2pProtocolCompatibilityVersion: String, timeout: Int) {
        try {
            peerDataChannelPool.registerToSignaling(peerId, p2pProtocolVersion, p2pProtocolCompatibilityVersion, timeout)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }

    @JavascriptInterface
    fun closeConnection(connectionId: String) {
        try {
            peerDataChannelPool.closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }

    @JavascriptInterface
    fun sendInfoMessage(connectionId: String, p2pProtocolVersion: String) {
        try {
            // The property falls back to INFO_PROPERTY when the session has none, and the
            // session's peer id is sent as the analytics token. Version.from runs inside the try,
            // so an exception while parsing p2pProtocolVersion is also reported as a serialization
            // error.
            peerDataChannelPool.sendInfo(connectionId, INFO_PLATFORM, sessionInformation.property ?: INFO_PROPERTY, INFO_UA_NAME, INFO_UA_OS, sessionInformation.peerInfos.peerId, Version.from(p2pProtocolVersion))
        } catch (e: Exception) {
            // The error text records sessionInformation.property as it is, not the INFO_PROPERTY
            // fallback, so a missing property appears as null here.
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize INFO message",
                    "platform:$INFO_PLATFORM property:${sessionInformation.property} uaName:$INFO_UA_NAME uaOs:$INFO_UA_OS analyticsToken:${sessionInformation.peerInfos.peerId} p2pProtocolVersion:$p2pProtocolVersion", e))
        }
    }

    @JavascriptInterface
    fun broadcastHeartbeatMessage(track: Long) {
        try {
            peerDataChannelPool.broadcastHeartBeat(track)
        } catch (e: Exception) {
            // Broadcast and per-connection heartbeats share this error text, which names the track
            // but not the connection id.
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize HEARTBEAT message",
                    "track:$track", e))
        }
    }

    @JavascriptInterface
    fun sendHeartbeatMessage(connectionId: String, track: Long) {
        try {
            peerDataChannelPool.sendHeartbeat(connectionId, track)
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize HEARTBEAT message",
                    "track:$track", e))
        }
    }

    @JavascriptInterface
    fun broadcastRequestAnswerMessage(track: Long, segment: Long, size: Int, hash: Int, isTrusted: Boolean, isPushed: Boolean) {
        try {
            // Broadcast form of the HAS_SEGMENT_ANSWER send below. On failure, both report the
            // same field list without a connection id.
            peerDataChannelPool.broadcastHasRequestAnswer(track, segment, size, hash, isTrusted, isPushed)
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize HAS_SEGMENT_ANSWER message",
                    "track:$track segment:$segment size:$size hash:$hash isTrusted:$isTrusted isPushed:$isPushed", e))
        }
    }

    @JavascriptInterface
    fun sendSegmentRequestAnswerMessage(connectionId: String, track: Long, segment: Long, size: Int, hash: Int, isTrusted: Boolean, isPushed: Boolean) {
        try {
            peerDataChannelPool.sendHasSegmentRequestAnswer(connectionId, track, segment, size, hash, isTrusted, isPushed)
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize HAS_SEGMENT_ANSWER message",
                    "track:$track segment:$segment size:$size hash:$hash isTrusted:$isTrusted isPushed:$isPushed", e))
        }
    }

    @JavascriptInterface
    fun broadcastSegmentRequestMessage(track: Long, segment: Long) {
        try {
            peerDataChannelPool.broadcastHasSegmentRequest(track, segment)
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize HAS_SEGMENT_REQUEST message",
                    "track:$track segment:$segment", e))
        }
    }

    @JavascriptInterface
    fun sendSegmentRequestMessage(connectionId: String, track: Long, segment: Long) {
        try {
            peerDataChannelPool.sendHasSegmentRequest(connectionId, track, segment)
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize HAS_SEGMENT_REQUEST message",
                    "track:$track segment:$segment", e))
        }
    }

    @JavascriptInterface
    fun sendChunk(connectionId: String, requestId: Short, chunk: Short, segmentId: String): Boolean {
        // Returns the pool's result, or false once the exception has been reported. Unlike the
        // message sends, the exception is passed to the aggregator unwrapped.
        return try {
            peerDataChannelPool.sendChunk(connectionId, requestId, chunk, segmentId)
        } catch (e: Exception) {
            errorAggregator.error(e)
            false
        }
    }

    @JavascriptInterface
    fun sendChunkMissed(connectionId: String, requestId: Short, chunk: Short): Boolean {
        return try {
            peerDataChannelPool.sendChunkMissed(connectionId, requestId, chunk)
        } catch (e: Exception) {
            errorAggregator.error(e)
            false
        }
    }

    @JavascriptInterface
    fun getBufferedAmount(connectionId: String): Long {
        // Answers 0 when the lookup throws, which the caller cannot tell apart from an empty
        // buffer.
        return try {
            peerDataChannelPool.getBufferedAmount(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
            0
        }
    }

    @JavascriptInterface
    fun sendChunkRequestMessage(connectionId: String, track: Long, segment: Long, requestId: Int, chunkBatch: String, isSafe: Boolean) {
        try {
            peerDataChannelPool.sendChunkRequest(connectionId, track, segment, requestId, chunkBatch, isSafe)
        } catch (e: Exception) {
            // The only send whose error text includes the connection id; chunkBatch is shown
            // exactly as JavaScript passed it.
            errorAggregator.error(P2PMessageSerializationException("Impossible to serialize CHUNKS_REQUEST message",
                    "connectionId:$connectionId track:$track segment:$segment requestId:$requestId chunkBatch:$chunkBatch isSafe:$isSafe", e))
        }
    }

    /**
     * Fixed values sent in every INFO message; INFO_PROPERTY is used only when the session has no
     * property.
     */
    companion object {
        const val INFO_PLATFORM = "android"
        const val INFO_PROPERTY = "default"
        const val INFO_UA_NAME = "native"
        const val INFO_UA_OS = "android"
    }
}
