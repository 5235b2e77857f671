/*
 * Keeps the local peer's WebRTC data channels in a map keyed by connection id. It creates offer
 * channels on request and answer channels when a remote offer arrives over signaling. Channel
 * callbacks for offer and answer readiness, open, timeout, disconnect and incoming bytes come back
 * through the listener methods. These relay SDP over the signaling connection, decode incoming
 * protocol messages and pass them to the connection handler. Outgoing messages are protocol
 * buffers or a shared binary buffer, sent to one connection or to all. registerToSignaling must
 * run before offers are handled, because it creates the protocol object those paths read; timeout
 * causes are tallied for appendStatsAnalytics, and close cancels background work and closes every
 * channel.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.ChunkPool
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.peer.signaling.SignalingConnection
import io.dravoza.dna.core.peer.signaling.SignalingConnectionFactory
import io.dravoza.dna.core.peer.signaling.SignalingListener
import io.dravoza.dna.core.utils.getAndReset
import io.dravoza.dna.core.utils.handleException
import io.dravoza.dna.core.utils.insert
import io.dravoza.dna.schemas.P2PProtocolMessages.ChunksRequest
import io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentAnswer
import io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentRequest
import io.dravoza.dna.schemas.P2PProtocolMessages.Heartbeat
import io.dravoza.dna.schemas.P2PProtocolMessages.Info
import io.dravoza.dna.schemas.P2PProtocolMessages.MessageType
import io.dravoza.dna.schemas.P2PProtocolMessages.SegmentInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Background coroutines run in context plus supervisor, so close can cancel them all at once,
 * while one failing job does not cancel its siblings.
 */
@DnaBean
internal class PeerDataChannelPool(
        private val peerConnectionHandler: PeerConnectionHandler,
        private val signalingConnectionFactory: SignalingConnectionFactory,
        private val binaryDataStore: BinaryDataStore,
        private val errorAggregator: ErrorAggregator,
        private val peerConnectionFactory: PeerConnectionFactory,
        private val context: CoroutineContext,
        private val chunkPool: ChunkPool,
        private val peerConnectionDetails: Boolean,
        private val peerConnectionDetailsDelay: Long,
        private val peerConnectionDetailsTimeout: Long
) : PeerDataChannelListener, SignalingListener, AnalyticsReporter, AutoCloseable {

    /**
     * The timeout counters below are only incremented in onTimeout and only read and zeroed in
     * appendStatsAnalytics; both are synchronized on this instance, so no increment falls between
     * a report's read and its reset.
     */
    @Volatile
    private var offerTimeout: Int = 0
    @Volatile
    private var answerTimeout: Int = 0
    @Volatile
    private var timeoutLocalSdp: Int = 0
    @Volatile
    private var timeoutRemoteSdp: Int = 0
    @Volatile
    private var timeoutLocalSdpWithStun: Int = 0
    @Volatile
    private var timeoutRemoteSdpWithStun: Int = 0
    @Volatile
    private var timeoutNewConnection: Int = 0
    @Volatile
    private var timeoutCheckingConnection: Int = 0
    @Volatile
    private var timeoutFailedConnection: Int = 0
    @Volatile
    private var timeoutNewIce: Int = 0
    @Volatile
    private var timeoutGatheringIce: Int = 0
    @Volatile
    private var timeoutCompleteIce: Int = 0
    /**
     * Counts timeouts whose signaling state was still HAVE_LOCAL_OFFER.
     */
    @Volatile
    private var unansweredOffer: Int = 0

    private val supervisor = SupervisorJob()

    /**
     * Live channels keyed by connection id; a channel leaves this map as soon as closeDataChannel
     * is called, before it is actually closed.
     */
    private val dataChannelPool = ConcurrentHashMap<String, PeerDataChannel>()
    /**
     * Channels removed from the pool but not yet closed. Whoever removes an entry first, the
     * background close job or close(), is the one that closes the channel, so each is closed once.
     */
    private val pendingClose = ConcurrentHashMap<PeerDataChannel, String>()
    /**
     * Hands out the index given to each new offer or answer channel.
     */
    private val connectionNumberDispenser = IntDispenser(1)

    /**
     * Set by registerToSignaling; the offer paths read it, so using them before registration
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var p2PProtocol: P2PProtocol

    private var peerId: String? = null
    /**
     * Channel timeout taken from registerToSignaling; channels created before registration get 0.
     */
    private var timeout: Long = 0L
    private var signalingConnection: SignalingConnection? = null

    /**
     * Forwards the local answer SDP to the remote peer; when there is no signaling connection or
     * sendAnswer does not return true, the channel is closed and reported as failed.
     */
    override fun onAnswerReady(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String) {
        try {
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Answer ready -> remotePeerId:$remotePeerId connectionId:$connectionId accepted:$accepted" }
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Local SDP -> $sessionDescription" }
            if (signalingConnection?.sendAnswer(remotePeerId, connectionId, accepted, protocolVersion, sessionDescription) != true) {
                writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Answer sent -> remotePeerId:$remotePeerId connectionId:$connectionId accepted:$accepted" }
                onChannelFailure(connectionId, remotePeerId)
            }
        } catch (e: Exception) {
            errorAggregator.error(e)
            onChannelFailure(connectionId, remotePeerId)
        }
    }

    /**
     * Routes a remote answer to its offer channel. A refusal, a missing SDP or a channel that is
     * not an offer channel closes the connection and reports the peer as declining. An answer for
     * an id no longer in the pool is only counted as late.
     */
    override fun onAnswerReceived(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String?) {
        try {
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Answer received -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion accepted:$accepted" }
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Remote SDP -> $sessionDescription" }
            val peerDataChannel = dataChannelPool[connectionId]
            if (peerDataChannel != null) {
                if (!accepted || sessionDescription == null || peerDataChannel !is OfferPeerDataChannel) {
                    closeDataChannel(connectionId)
                    peerConnectionHandler.onConnectionDeclined(remotePeerId)
                } else {
                    peerDataChannel.onAnswer(sessionDescription, protocolVersion)
                }
            } else {
                writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Late Answer received -> remotePeerId:$remotePeerId connectionId:$connectionId accepted:$accepted" }
                lateMessage.getAndIncrement()
            }
        } catch (e: Exception) {
            errorAggregator.error(e)
            onChannelFailure(connectionId, remotePeerId)
        }
    }

    override fun onBufferAmountLow(connectionId: String) {
        peerConnectionHandler.onBufferAmountLow(connectionId)
    }

    /**
     * The handler is told in finally, so it hears of the disconnect even if closing throws.
     */
    override fun onChannelDisconnect(connectionId: String, remotePeerId: String) {
        try {
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] PeerConnection disconnected -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        } finally {
            peerConnectionHandler.onDisconnect(connectionId)
        }
    }

    /**
     * The handler learns of the open channel at once; the optional stats gathering runs later in
     * the background and does not delay it.
     */
    override fun onChannelOpen(connectionId: String, remotePeerId: String, protocolVersion: Version, isOffer: Boolean, openTime: Long) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] PeerConnection opened -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion details:disabled" }
        peerConnectionHandler.onConnectionOpen(connectionId, remotePeerId, protocolVersion, isOffer, openTime)

        if (peerConnectionDetails) {

            // Stats are read only after peerConnectionDetailsDelay ms; if the channel was closed
            // meanwhile, the lookup below finds nothing and the job just ends.
            GlobalScope.launch(context + supervisor) {
                delay(peerConnectionDetailsDelay)

                try {
                    val peerDataChannel = dataChannelPool[connectionId] ?: return@launch

                    // withTimeout throws once peerConnectionDetailsTimeout ms pass, and that lands
                    // in the catch below like any other failure.
                    val peerConnectionDetails = withTimeout(peerConnectionDetailsTimeout) { peerDataChannel.details() }

                    writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] PeerConnection stats gathered -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion details:$peerConnectionDetails" }

                    peerConnectionHandler.onGatheredStats(connectionId, peerConnectionDetails)
                } catch (e: Exception) {
                    writeLog(LogLevel.ERROR, LogScope.P2P, e) { "[CONNECTION] PeerConnection stats gathering failed -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion" }
                    // Any gathering failure drops and closes the connection directly, without the
                    // deferred close that closeDataChannel uses.
                    dataChannelPool.remove(connectionId)?.close()
                    handleException(e)
                }
            }

        }
    }

    /**
     * Counters are bumped before closing, so the channel's SDP, signaling and ICE state are read
     * while it is still in the pool; the handler hears of the timeout even if that fails.
     */
    override fun onChannelTimeout(connectionId: String, remotePeerId: String) {
        try {
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION][TIMEOUT] PeerConnection timeout -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            val peerDataChannel = dataChannelPool[connectionId]
            if (peerDataChannel != null) {
                onTimeout(peerDataChannel)
            }
            closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        } finally {
            peerConnectionHandler.onConnectionTimeout(remotePeerId)
        }
    }

    /**
     * Dispatches on the message type read from the buffer. Each branch catches its own decode
     * errors and reports them, so one malformed message never escapes to the channel; the outer
     * catch covers failures in reading the type itself. Protocol-buffer messages are passed on
     * with the buffer capacity as their size.
     */
    override fun onDataReceived(connectionId: String, isBinary: Boolean, byteBuffer: ByteBuffer) {
        try {
            when (byteBuffer.getMessageType()) {
                MessageType.HEARTBEAT -> {
                    try {
                        val heartbeat = byteBuffer.asHeartbeat()
                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][DOWN] HEARTBEAT connectionId:$connectionId track:${heartbeat.track}" }
                        peerConnectionHandler.onHeartbeatMessage(connectionId, heartbeat, byteBuffer.capacity())
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize HEARTBEAT message", cause = e))
                    }
                }
                MessageType.HAS_SEGMENT_REQUEST -> {
                    try {
                        val hasSegmentRequest = byteBuffer.asHasSegmentRequest()
                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][DOWN] HAS_SEGMENT_REQUEST connectionId:$connectionId track:${hasSegmentRequest.track} segment:${hasSegmentRequest.segment}" }
                        peerConnectionHandler.onHasSegmentRequestMessage(connectionId, hasSegmentRequest, byteBuffer.capacity())
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize HAS_SEGMENT_REQUEST message", cause = e))
                    }
                }
                MessageType.HAS_SEGMENT_ANSWER -> {
                    try {
                        val hasSegmentAnswer = byteBuffer.asHasSegmentAnswer()
                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][DOWN] HAS_SEGMENT_ANSWER connectionId:$connectionId track:${hasSegmentAnswer.segmentInfo.track} segment:${hasSegmentAnswer.segmentInfo.segment} size:${hasSegmentAnswer.segmentInfo.size} hash:${hasSegmentAnswer.segmentInfo.hash} isTrusted:${hasSegmentAnswer.segmentInfo.isTrusted} isPushed:${hasSegmentAnswer.isPushed}" }
                        peerConnectionHandler.onHasSegmentRequestAnswerMessage(connectionId, hasSegmentAnswer, byteBuffer.capacity())
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize HAS_SEGMENT_ANSWER message", cause = e))
                    }
                }
                MessageType.CHUNKS_REQUEST -> {
                    try {
                        val chunksRequest = byteBuffer.asChunksRequest()
                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][DOWN] CHUNKS_REQUEST connectionId:$connectionId track:${chunksRequest.track} segment:${chunksRequest.segment} requestId:${chunksRequest.requestId} chunkBatch:${chunksRequest.chunkBatch} isSafe:${chunksRequest.isSafe}" }
                        peerConnectionHandler.onChunkRequestMessage(connectionId, chunksRequest, byteBuffer.capacity())
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize CHUNKS_REQUEST message", cause = e))
                    }
                }
                MessageType.CHUNK -> {
                    try {
                        // The chunk header is two little-endian shorts; reading them moves the
                        // position past the header, so only the payload is copied below.
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val requestId = byteBuffer.short
                        val index = byteBuffer.short

                        // The payload is copied into a pooled buffer so the stored data does not
                        // depend on the incoming one; if the payload exceeds the borrowed buffer's
                        // room, put throws BufferOverflowException and the chunk is reported as
                        // undecodable.
                        val bufferChunk: ByteBuffer = chunkPool.borrow()
                        bufferChunk.put(byteBuffer)

                        // flip sets the limit to the bytes written, so size is the payload length:
                        // 1000 bytes left after the header give limit 1000 and size 1000.
                        bufferChunk.flip()

                        val binaryData = BinaryData(chunks = arrayOf(bufferChunk), size = bufferChunk.limit())

                        // The handler gets the store id, not the bytes, and reads them back from
                        // binaryDataStore.
                        val binaryDataId = binaryDataStore.add(binaryData)

                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[DATA][DOWN] Chunk -> connectionId:$connectionId requestId:$requestId chunkIndex:$index $binaryData" }

                        // 4: header length (requestId and chunkIndex shorts)
                        peerConnectionHandler.onChunk(connectionId, binaryDataId, requestId, index, 4, bufferChunk.limit())
                    } catch (e: Exception) {
                        errorAggregator.error(ChunkDeserializationException("WebRTC Buffer => capacity:${byteBuffer.capacity()} position:${byteBuffer.position()} remaining:${byteBuffer.remaining()} \n", e))
                    }
                }
                // Same two-short header as CHUNK but no payload; the sender could not serve this
                // chunk index.
                MessageType.CHUNK_MISSED -> {
                    try {
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val requestId = byteBuffer.short
                        val index = byteBuffer.short

                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[DATA][DOWN] CHUNK_MISSED -> connectionId:$connectionId requestId:$requestId chunkIndex:$index" }

                        peerConnectionHandler.onChunkMissed(connectionId, requestId, index)
                    } catch (e: Exception) {
                        errorAggregator.error(ChunkDeserializationException("WebRTC Buffer => capacity:${byteBuffer.capacity()} position:${byteBuffer.position()} remaining:${byteBuffer.remaining()} \n", e))
                    }
                }
                MessageType.INFO -> {
                    try {
                        val info = byteBuffer.asInfo()
                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][DOWN] INFO connectionId:$connectionId platform:${info.platform} property:${info.property} uaName:${info.uaName} uaOs:${info.uaOs} analyticsToken:${info.analyticsToken} p2PProtocolVersion:${Version.from(info.p2PProtocolVersion)}" }
                        peerConnectionHandler.onInfoMessage(connectionId, info, byteBuffer.capacity())
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize INFO message", cause = e))
                    }

                }
                else -> {
                    // Unknown types are logged and reported but never passed to the handler.
                    writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][DOWN] UNRECOGNIZED" }
                    errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize UNRECOGNIZED message"))
                }
            }
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize message", cause = e))
        }
    }

    /**
     * Sends the local offer SDP with the local protocol version; as with answers, a missing
     * signaling connection or a send that does not return true fails the channel.
     */
    override fun onOfferReady(remotePeerId: String, connectionId: String, sessionDescription: String) {
        try {
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer ready -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Local SDP -> $sessionDescription" }

            if (signalingConnection?.sendOffer(remotePeerId, connectionId, p2PProtocol.version, sessionDescription) != true) {
                writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer sent -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                onChannelFailure(connectionId, remotePeerId)
            }

        } catch (e: Exception) {
            errorAggregator.error(e)
            onChannelFailure(connectionId, remotePeerId)
        }
    }

    /**
     * Every offer is counted first. Refusals are then checked in order: no SDP, incompatible
     * protocol version, connection id already in use, remote peer already connected. Each refusal
     * is a sendAnswer with accepted false and null SDP. Only after all four pass is the handler
     * asked, in a coroutine, whether to accept.
     */
    override fun onOfferReceived(remotePeerId: String, connectionId: String, protocolVersion: Version, sessionDescription: String?) {
        offer.incrementAndGet()

        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer received -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion" }
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Remote SDK -> $sessionDescription" }

        if (sessionDescription == null) {
            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer refused no remote SDP -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            signalingConnection?.sendAnswer(remotePeerId, connectionId, false, p2PProtocol.version, null)
        } else {
            // True when isNotCompatible rejects the remote version, which is the refusal case
            // below.
            val isCompatible = p2PProtocol.isNotCompatible(protocolVersion)


            // Check incompatible peer protocol version
            if (isCompatible) {
                writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer refused incompatible protocol version -> remotePeerId:$remotePeerId connectionId:$connectionId localProtocolVersion:${p2PProtocol.version} remoteProtocolVersion:$protocolVersion" }
                signalingConnection?.sendAnswer(remotePeerId, connectionId, false, p2PProtocol.version, null)
            } else {

                // Not accepting two connections with the same connectionId
                if (dataChannelPool[connectionId] != null) {
                    writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer refused, duplicate connectionId -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                    signalingConnection?.sendAnswer(remotePeerId, connectionId, false, p2PProtocol.version, null)
                } else {

                    // Not accepting two connections with the same remotePeerId
                    dataChannelPool.values.firstOrNull { it.remotePeerId == remotePeerId }?.let {
                        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer refused, duplicate remotePeerId -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                        signalingConnection?.sendAnswer(remotePeerId, connectionId, false, p2PProtocol.version, null)
                        return
                    }

                    // Acceptance is decided in the background; a refusal or an exception from the
                    // handler still answers the remote peer, with accepted false.
                    GlobalScope.launch(context + supervisor) {
                        try {
                            if (peerConnectionHandler.onOfferReceived(remotePeerId)) {
                                writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] AnswerPeerConnection created -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                                // The channel speaks the version matchingVersion derives from the
                                // remote one, not necessarily the local version.
                                dataChannelPool[connectionId] = AnswerPeerDataChannel(
                                        protocolVersion = p2PProtocol.matchingVersion(protocolVersion),
                                        peerConnectionFactory = peerConnectionFactory,
                                        remoteSessionDescription = sessionDescription,
                                        context = context,
                                        timeout = timeout,
                                        peerDataChannelListener = this@PeerDataChannelPool,
                                        remotePeerId = remotePeerId,
                                        connectionId = connectionId,
                                        index = connectionNumberDispenser.next()
                                )
                            } else {
                                writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] Offer refused by the Peer-Agent -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                                signalingConnection?.sendAnswer(remotePeerId, connectionId, false, p2PProtocol.version, null)
                            }
                        } catch (e: Exception) {
                            errorAggregator.error(e)
                            signalingConnection?.sendAnswer(remotePeerId, connectionId, false, p2PProtocol.version, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the timeout tallies plus late answers and received offers under a peers object, then
     * zeroes everything, so each report covers only the interval since the previous one. The
     * atomics are reset by getAndReset as they are read. The plain counters are zeroed after
     * writing, and increments cannot slip in between only because onTimeout holds the same lock.
     */
    @Synchronized
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.insert("peers") {
            put("offerTimeout", offerTimeout)
            put("answerTimeout", answerTimeout)
            put("timeoutLocalSdp", timeoutLocalSdp)
            put("timeoutRemoteSdp", timeoutRemoteSdp)
            put("timeoutLocalSdpWithStun", timeoutLocalSdpWithStun)
            put("timeoutRemoteSdpWithStun", timeoutRemoteSdpWithStun)

            put("timeoutNewConnection", timeoutNewConnection)
            put("timeoutCheckingConnection", timeoutCheckingConnection)
            put("timeoutFailedConnection", timeoutFailedConnection)

            put("timeoutNewIce", timeoutNewIce)
            put("timeoutGatheringIce", timeoutGatheringIce)
            put("timeoutCompleteIce", timeoutCompleteIce)

            put("lateMessage", lateMessage.getAndReset())
            put("offer", offer.getAndReset())
        }

        offerTimeout = 0
        answerTimeout = 0
        timeoutLocalSdp = 0
        timeoutRemoteSdp = 0
        timeoutLocalSdpWithStun = 0
        timeoutRemoteSdpWithStun = 0

        timeoutNewConnection = 0
        timeoutCheckingConnection = 0
        timeoutFailedConnection = 0
        timeoutNewIce = 0
        timeoutGatheringIce = 0
        timeoutCompleteIce = 0
    }

    /**
     * Bumped outside the lock by signaling callbacks, hence atomic.
     */
    private val lateMessage = AtomicInteger(0)
    private val offer = AtomicInteger(0)

    // Room for a whole chunk plus its header
    private val binaryBuffer = DataChannel.Buffer(ByteBuffer.allocate(chunkPool.chunkSize + 4 + 1).order(ByteOrder.LITTLE_ENDIAN), true)

    /**
     * Sends the same HAS_SEGMENT_ANSWER to every pooled connection; failures are reported per
     * connection and nothing is returned.
     */
    fun broadcastHasRequestAnswer(track: Long, segment: Long, size: Int, hash: Int, isTrusted: Boolean, isPushed: Boolean) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Broadcast HAS_SEGMENT_ANSWER -> track:$track segment:$segment size:$size hash:$hash isTrusted:$isTrusted isPushed:$isPushed" }
        sendData(HasSegmentAnswer.newBuilder()
                .setIsPushed(isPushed)
                .setSegmentInfo(SegmentInfo.newBuilder()
                        .setTrack(track)
                        .setSegment(segment)
                        .setSize(size)
                        .setHash(hash)
                        .setIsTrusted(isTrusted)
                        .build())
                .toBuffer()
        )
    }

    /**
     * Broadcast counterpart of sendHasSegmentRequest, with no result.
     */
    fun broadcastHasSegmentRequest(track: Long, segment: Long) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Broadcast HAS_SEGMENT_REQUEST -> track:$track segment:$segment" }
        sendData(HasSegmentRequest.newBuilder()
                .setTrack(track)
                .setSegment(segment)
                .toBuffer()
        )
    }

    /**
     * Broadcast counterpart of sendHeartbeat.
     */
    fun broadcastHeartBeat(track: Long) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Broadcast HEARTBEAT -> track:$track" }
        sendData(Heartbeat.newBuilder().setTrack(track).toBuffer())
    }

    /**
     * Cancels the supervisor first, so no pending background close or stats job keeps running.
     * Then it closes channels still parked in pendingClose, where the remove check keeps a racing
     * job from closing one twice. After that it closes all pooled channels and disposes the shared
     * factory.
     */
    override fun close() {
        supervisor.cancel()
        signalingConnection?.close()
        for (peer in pendingClose.keys) {
            if (pendingClose.remove(peer) != null) peer.close()
        }
        for (peer in dataChannelPool.values) {
            peer.close()
        }
        dataChannelPool.clear()
        peerConnectionFactory.dispose()
    }

    /**
     * Removing from the pool first hides the connection from senders and duplicate checks at once,
     * while the actual close runs in a coroutine. The channel is parked in pendingClose meanwhile,
     * so close can still reach it if that coroutine is cancelled. Unknown ids do nothing.
     */
    fun closeDataChannel(connectionId: String) {
        dataChannelPool.remove(connectionId)?.let { peerDataChannel ->
            pendingClose[peerDataChannel] = connectionId
            GlobalScope.launch(context + supervisor) {
                if (pendingClose.remove(peerDataChannel) != null) {
                    writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] PeerConnection closed -> remotePeerId:${peerDataChannel.remotePeerId} connectionId:$connectionId" }
                    peerDataChannel.close()
                }
            }
        }
    }

    /**
     * 0 for a connection that is not in the pool.
     */
    fun getBufferedAmount(connectionId: String): Long {
        return dataChannelPool[connectionId]?.bufferedAmount ?: 0L
    }

    /**
     * Returns false without creating anything when any channel already exists for the remote peer.
     * The new connection id is System.nanoTime as a string, and the channel enters the pool only
     * after construction.
     */
    fun openDataChannel(remotePeerId: String): Boolean {
        return if (dataChannelPool.none { it.value.remotePeerId == remotePeerId }) {

            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] OfferPeerDataChannel creating -> remotePeerId:$remotePeerId" }

            val peerDataChannel = OfferPeerDataChannel(
                    peerConnectionFactory = peerConnectionFactory,
                    context = context,
                    timeout = timeout,
                    peerDataChannelListener = this,
                    remotePeerId = remotePeerId,
                    connectionId = System.nanoTime().toString(),
                    index = connectionNumberDispenser.next()
            )

            writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION] OfferPeerDataChannel created -> remotePeerId:$remotePeerId connectionId:${peerDataChannel.connectionId}" }

            dataChannelPool[peerDataChannel.connectionId] = peerDataChannel
            true
        } else {
            false
        }
    }

    /**
     * Rebuilds the protocol object on every call but reconnects to signaling only when the peer id
     * changes. The timeout is updated only in that case too, so a repeat call with the same peer
     * id and a new timeout keeps the old one.
     */
    fun registerToSignaling(peerId: String, p2pProtocolVersion: String, p2pProtocolCompatibilityVersion: String, timeout: Int) {
        p2PProtocol = P2PProtocol(p2pProtocolVersion, p2pProtocolCompatibilityVersion)

        if (this.peerId != peerId) {
            writeLog(LogLevel.DEBUG, LogScope.SIGNALING) { "registerToSignaling -> peerId:$peerId protocolVersion:$p2pProtocolVersion compatibilityVersion:$p2pProtocolCompatibilityVersion timeout:$timeout" }

            signalingConnection?.close()
            signalingConnection = signalingConnectionFactory.openConnection(this, peerId)
            this.peerId = peerId
            this.timeout = timeout.toLong()
        }
    }

    /**
     * Looks up the stored data and its chunk at chunkIndex, writes it with request id and index
     * into the shared binaryBuffer and sends it to one connection. Returns false when the data id
     * is unknown, the chunk slot is null, the connection is gone or the send fails; an index past
     * the array throws ArrayIndexOutOfBoundsException.
     */
    fun sendChunk(connectionId: String, requestId: Short, chunkIndex: Short, binaryDataId: String): Boolean {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[DATA][UP] Send Chunk -> connectionId:$connectionId requestId:$requestId chunkIndex:$chunkIndex binaryDataId:$binaryDataId" }

        return binaryDataStore[binaryDataId]?.let {
            it.chunks[chunkIndex.toInt()]?.let { mediaByteBuffer ->
                val buffer = binaryBuffer.put(requestId, chunkIndex, mediaByteBuffer)
                sendData(connectionId, buffer)
            }
        } ?: false
    }

    /**
     * Reuses the shared binaryBuffer for the header-only CHUNK_MISSED message; false if the
     * connection is not in the pool or sending fails.
     */
    fun sendChunkMissed(connectionId: String, requestId: Short, chunkIndex: Short): Boolean {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[DATA][UP] Send ChunkMissed -> connectionId:$connectionId requestId:${requestId.toInt()} chunkIndex:${chunkIndex.toInt()}" }
        return sendData(connectionId, binaryBuffer.putChunkMissed(requestId, chunkIndex))
    }

    /**
     * The send result is dropped, so the caller cannot tell whether the request left.
     */
    fun sendChunkRequest(connectionId: String, track: Long, segment: Long, requestId: Int, chunkBatch: String, isSafe: Boolean) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Send CHUNKS_REQUEST -> connectionId:$connectionId track:$track segment:$segment requestId:$requestId chunkBatch:$chunkBatch isSafe:$isSafe" }
        sendData(connectionId, ChunksRequest.newBuilder()
                .setTrack(track)
                .setSegment(segment)
                .setRequestId(requestId)
                .setChunkBatch(chunkBatch)
                .setIsSafe(isSafe)
                .toBuffer())
    }

    fun sendHasSegmentRequest(connectionId: String, track: Long, segment: Long) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Send HAS_SEGMENT_REQUEST -> track:$track" }
        sendData(connectionId, HasSegmentRequest.newBuilder().setTrack(track).setSegment(segment).toBuffer())
    }

    fun sendHasSegmentRequestAnswer(connectionId: String, track: Long, segment: Long, size: Int, hash: Int, isTrusted: Boolean, isPushed: Boolean) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Send HAS_SEGMENT_ANSWER -> connectionId:$connectionId track:$track segment:$segment size:$size hash:$hash isTrusted:$isTrusted isPushed:$isPushed" }
        sendData(connectionId, HasSegmentAnswer.newBuilder()
                .setIsPushed(isPushed)
                .setSegmentInfo(SegmentInfo.newBuilder()
                        .setTrack(track)
                        .setSegment(segment)
                        .setSize(size)
                        .setHash(hash)
                        .setIsTrusted(isTrusted)
                        .build())
                .toBuffer())
    }

    fun sendHeartbeat(connectionId: String, track: Long) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Send HEARTBEAT -> track:$track" }
        sendData(connectionId, Heartbeat.newBuilder().setTrack(track).toBuffer())
    }

    /**
     * The version goes out in serialized form; the INFO branch of onDataReceived turns it back
     * with Version.from.
     */
    fun sendInfo(connectionId: String, platform: String, property: String, uaName: String, uaOs: String, analyticsToken: String, p2pProtocolVersion: Version) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[MESSAGE][UP] Send INFO -> connectionId:$connectionId platform:android property:$property uaName:native uaOs:android analyticsToken:$analyticsToken p2pProtocolVersion:$p2pProtocolVersion" }
        sendData(connectionId, Info.newBuilder()
                .setPlatform(platform)
                .setProperty(property)
                .setUaName(uaName)
                .setUaOs(uaOs)
                .setAnalyticsToken(analyticsToken)
                .setP2PProtocolVersion(p2pProtocolVersion.serialized)
                .toBuffer())
    }

    /**
     * Shared failure path: the handler is told of the failure even if closing throws.
     */
    private fun onChannelFailure(connectionId: String, remotePeerId: String) {
        try {
            closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        } finally {
            peerConnectionHandler.onConnectionFailed(remotePeerId)
        }
    }

    /**
     * One timeout can bump several counters. An offer channel with a local SDP, ICE state CHECKING
     * and gathering COMPLETE adds one each to offerTimeout, timeoutLocalSdp,
     * timeoutCheckingConnection and timeoutCompleteIce.
     */
    @Synchronized
    private fun onTimeout(peerDataChannel: PeerDataChannel) {
        writeLog(LogLevel.DEBUG, LogScope.P2P) { "[CONNECTION][TIMEOUT] type:${peerDataChannel.javaClass.simpleName} connectionId:${peerDataChannel.connectionId} remotePeerId:${peerDataChannel.remotePeerId}" }

        if (peerDataChannel is OfferPeerDataChannel) {
            offerTimeout++
        } else {
            answerTimeout++
        }

        if (peerDataChannel.hasLocalDescription) {
            timeoutLocalSdp++
        }
        if (peerDataChannel.hasRemoteDescription) {
            timeoutRemoteSdp++
        }

        if (peerDataChannel.hasLocalDescriptionWithStun) {
            timeoutLocalSdpWithStun++
        }
        if (peerDataChannel.hasRemoteDescriptionWithStun) {
            timeoutRemoteSdpWithStun++
        }

        // Only a still-unanswered local offer is recorded here.
        when (peerDataChannel.signalingState) {
            PeerConnection.SignalingState.HAVE_LOCAL_OFFER -> {
                unansweredOffer++
            }
            PeerConnection.SignalingState.CLOSED,
            PeerConnection.SignalingState.HAVE_LOCAL_PRANSWER,
            PeerConnection.SignalingState.HAVE_REMOTE_OFFER,
            PeerConnection.SignalingState.STABLE,
            PeerConnection.SignalingState.HAVE_REMOTE_PRANSWER -> {
                // no info to log
            }
        }

        // Only NEW, CHECKING and FAILED are tallied; states reached after connecting add nothing.
        when (peerDataChannel.iceConnectionState) {
            PeerConnection.IceConnectionState.NEW -> {
                timeoutNewConnection++
            }
            PeerConnection.IceConnectionState.CHECKING -> {
                timeoutCheckingConnection++
            }
            PeerConnection.IceConnectionState.FAILED -> {
                timeoutFailedConnection++
            }
            PeerConnection.IceConnectionState.CONNECTED,
            PeerConnection.IceConnectionState.COMPLETED,
            PeerConnection.IceConnectionState.DISCONNECTED,
            PeerConnection.IceConnectionState.CLOSED -> {
                // no info to log
            }
        }

        when (peerDataChannel.iceGatheringState) {
            PeerConnection.IceGatheringState.NEW -> {
                timeoutNewIce++
            }
            PeerConnection.IceGatheringState.GATHERING -> {
                timeoutGatheringIce++
            }
            PeerConnection.IceGatheringState.COMPLETE -> {
                timeoutCompleteIce++
            }
        }

    }

    /**
     * Broadcast: the one buffer is rewound before each send so every connection gets the whole
     * message; a failing connection is reported and the loop goes on.
     */
    private fun sendData(buffer: DataChannel.Buffer) =
            dataChannelPool.forEach {
                try {
                    it.value.send(buffer.reset())
                } catch (e: Exception) {
                    errorAggregator.error(WebRTCSendingException(e))
                }
            }

    /**
     * Returns false for an unknown connection or a throwing send, otherwise whatever send returns.
     */
    private fun sendData(connectionId: String, buffer: DataChannel.Buffer): Boolean =
            try {
                dataChannelPool[connectionId]?.send(buffer) ?: false
            } catch (e: Exception) {
                errorAggregator.error(WebRTCSendingException(e))
                false
            }

    // Rewinds the shared buffer so it can be sent again to the next peer
    private fun DataChannel.Buffer.reset(): DataChannel.Buffer {
        data.position(0)
        return this
    }

}

/**
 * Inline with a lambda message, so the string is built only when the level is enabled, and no
 * lambda object is allocated per call.
 */
private inline fun writeLog(level: LogLevel, scope: LogScope, throwable: Throwable? = null, message: () -> String) {
    val logger = Logger
    if (logger.shouldLog(level)) {
        val fullLog = logger.logBuilder.makeFullLog(level, message(), throwable, arrayOf(scope))
        logger.sink.write(level, "[DNA]", fullLog)
    }
}
