/*
 * Negotiates the offering side of a WebRTC data channel. The constructor creates the channel
 * itself and requests an offer, and onCreateSuccess installs that offer locally. Once ICE
 * gathering completes, the full offer SDP goes to the listener through onOfferReady. The caller
 * must then pass the peer's answer to onAnswer, which applies it and records the negotiated
 * protocol version. onStateChange detects open and close from the channel's state and caches that
 * state for isOpen and send; a timeout job reports onChannelTimeout unless the channel opens,
 * closes or close is called first.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.log.QALogging.P2P.SDPType
import io.dravoza.dna.core.utils.serializeDetails
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription

internal class OfferPeerDataChannel(
        peerConnectionFactory: PeerConnectionFactory,
        context: CoroutineContext,
        timeout: Long,
        peerDataChannelListener: PeerDataChannelListener,
        remotePeerId: String,
        connectionId: String,
        index: Int
) : SimplePeerDataChannel(peerDataChannelListener, remotePeerId, connectionId, index) {

    private var peerConnection: PeerConnection = peerConnectionFactory.createPeerConnection(this)
    private var dataChannelStateRef: AtomicReference<DataChannel.State?> = AtomicReference(null)
    private val dataChannel: DataChannel
    /**
     * Stays UNKNOWN until onAnswer, and it is the value onChannelOpen reports.
     */
    private var protocolVersion = Version.UNKNOWN
    private val timeoutJob: Job

    init {
        DataChannel.Init().apply {
            // Unordered with at most one retransmission, so messages may arrive out of order or be
            // lost.
            ordered = false
            maxRetransmits = 1
        }.let {
            // The label is the connection id; a null channel throws here and fails construction.
            dataChannel = peerConnection.createDataChannel(connectionId, it)!!
            dataChannel.registerObserver(this)
        }

        peerConnection.createOffer(this, mediaConstraint())
        // Runs in GlobalScope, so only cancel() stops it, from onStateChange or close.
        timeoutJob = GlobalScope.launch(context) {
            delay(timeout)
            peerDataChannelListener.onChannelTimeout(connectionId, remotePeerId)
        }
    }

    @Synchronized
    override fun close() {
        timeoutJob.cancel()
        // Unregistering first keeps the close from reaching onStateChange and the listener.
        dataChannel.unregisterObserver()
        dataChannel.close()
        dataChannel.dispose()
        peerConnection.close()
        peerConnection.dispose()
    }

    /**
     * Suspends until the stats callback fires; a serialization error resumes the caller with that
     * exception.
     */
    override suspend fun details(): String = suspendCoroutine { continuation ->
        peerConnection.getStats(object : RTCStatsCollectorCallback {
            override fun onStatsDelivered(rtcStatsReport: RTCStatsReport) {
                try {
                    continuation.resume(rtcStatsReport.serializeDetails())
                } catch (error: Exception) {
                    continuation.resumeWithException(error)
                }
            }
        })
    }

    /**
     * Expects the answer to the offer sent through onOfferReady, applied as the remote
     * description.
     */
    fun onAnswer(remoteSessionDescription: String, protocolVersion: Version) {
        QALogging.P2P.logSDP(this,SDPType.REMOTE, remoteSessionDescription)
        _hasRemoteDescription.set(true)
        _hasRemoteDescriptionWithStun.set(remoteSessionDescription.contains("typ srflx"))
        peerConnection.setRemoteDescription(this, SessionDescription(SessionDescription.Type.ANSWER, remoteSessionDescription))
        this.protocolVersion = protocolVersion
    }

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        QALogging.P2P.logSDP(this,SDPType.LOCAL_NAKED, sessionDescription.description)
        peerConnection.setLocalDescription(this, sessionDescription)
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        QALogging.P2P.logState(this, iceGatheringState)
        _iceGatheringState.set(iceGatheringState)
        when (iceGatheringState) {
            PeerConnection.IceGatheringState.COMPLETE -> {
                val offerSdp = peerConnection.localDescription.description
                QALogging.P2P.logSDP(this, SDPType.LOCAL_FULL, offerSdp)
                _hasLocalDescription.set(true)
                _hasLocalDescriptionWithStun.set(offerSdp.contains("typ srflx"))
                // Fires only on COMPLETE, so the offer carries the gathered local candidates
                // rather than the bare one from onCreateSuccess.
                peerDataChannelListener.onOfferReady(remotePeerId, connectionId, offerSdp)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onStateChange() {
        val dataState = dataChannel.state()
        QALogging.P2P.logState(this, dataState)
        dataChannelStateRef.set(dataState)
        when (dataState) {
            // Both CLOSING and CLOSED notify, so one shutdown can report onChannelDisconnect
            // twice.
            DataChannel.State.CLOSED, DataChannel.State.CLOSING -> {
                timeoutJob.cancel()
                peerDataChannelListener.onChannelDisconnect(connectionId, remotePeerId)
            }
            DataChannel.State.OPEN -> {
                timeoutJob.cancel()
                // true marks the offering side; the last argument is milliseconds since creation.
                peerDataChannelListener.onChannelOpen(connectionId, remotePeerId, protocolVersion, true, System.currentTimeMillis() - creationTimestamp)
            }
            else -> {
                // no-op
            }
        }
    }

    @Synchronized
    override fun send(data: DataChannel.Buffer): Boolean =
            if (isOpen()) {
                QALogging.P2P.logP2PMessageSend(this, data)
                dataChannel.send(data)
            } else {
                false
            }

    override fun internalBufferAmount(): Long = dataChannel.bufferedAmount()

    override fun isOpen(): Boolean = DataChannel.State.OPEN == dataChannelStateRef.get()
}
