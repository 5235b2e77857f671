/*
 * Negotiates the answering side of a WebRTC data channel from a remote offer string. The
 * constructor applies the offer and requests an answer, and onCreateSuccess installs that answer
 * locally. When ICE gathering completes, the full answer SDP, with its candidates, goes to the
 * listener through onAnswerReady. The remote side opens the data channel, which arrives in
 * onDataChannel and is reported as open. A timeout job reports onChannelTimeout unless
 * onDataChannel, a closing state or close cancels it first; send and isOpen rely on the state
 * cached by onStateChange.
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

internal class AnswerPeerDataChannel(
    private val protocolVersion: Version,
    peerConnectionFactory: PeerConnectionFactory,
    remoteSessionDescription: String,
    context: CoroutineContext,
    timeout: Long,
    peerDataChannelListener: PeerDataChannelListener,
    remotePeerId: String,
    connectionId: String,
    index: Int
) : SimplePeerDataChannel(peerDataChannelListener, remotePeerId, connectionId, index) {

    private var peerConnection: PeerConnection = peerConnectionFactory.createPeerConnection(this)
    /**
     * Null until the remote peer opens a channel and null again after close, which is why every
     * use goes through a safe call.
     */
    private var dataChannel: DataChannel? = null
    /**
     * Cached so isOpen can be read from any thread; it stays null until the first state change.
     */
    private var dataChannelStateRef: AtomicReference<DataChannel.State?> = AtomicReference(null)
    private val timeoutJob: Job

    init {
        QALogging.P2P.logSDP(this, SDPType.REMOTE, remoteSessionDescription)
        _hasRemoteDescription.set(true)
        // "typ srflx" marks a server-reflexive ICE candidate. The local flag is set once local
        // gathering completes.
        _hasRemoteDescriptionWithStun.set(remoteSessionDescription.contains("typ srflx"))
        // The offer must be applied before an answer can be created from it; createAnswer's result
        // comes back in onCreateSuccess.
        peerConnection.setRemoteDescription(this, SessionDescription(SessionDescription.Type.OFFER, remoteSessionDescription))
        peerConnection.createAnswer(this, mediaConstraint())
        // Runs in GlobalScope, so it outlives this object unless it is cancelled explicitly.
        timeoutJob = GlobalScope.launch(context) {
            delay(timeout)
            peerDataChannelListener.onChannelTimeout(connectionId, remotePeerId)
        }
    }

    @Synchronized
    override fun close() {
        timeoutJob.cancel()
        // Unregistering first keeps the close below from reaching onStateChange and the listener.
        dataChannel?.unregisterObserver()
        dataChannel?.close()
        dataChannel?.dispose()
        dataChannel = null
        peerConnection.close()
        peerConnection.dispose()
    }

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

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        QALogging.P2P.logSDP(this,SDPType.LOCAL_NAKED, sessionDescription.description)
        peerConnection.setLocalDescription(this, sessionDescription)
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        timeoutJob.cancel()
        this.dataChannel = dataChannel
        dataChannel.registerObserver(this)
        // false marks this as the answering side; the last argument is the setup time, e.g.
        // created at 1000 ms with the channel arriving at 1350 ms gives 350.
        peerDataChannelListener.onChannelOpen(connectionId, remotePeerId, protocolVersion, false, System.currentTimeMillis() - creationTimestamp)
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        QALogging.P2P.logState(this, iceGatheringState)
        _iceGatheringState.set(iceGatheringState)
        when (iceGatheringState) {
            PeerConnection.IceGatheringState.COMPLETE -> {
                // Read only after gathering completes, so the answer carries the gathered local
                // candidates rather than the bare description from onCreateSuccess.
                val answerSdp = peerConnection.localDescription.description
                _hasLocalDescription.set(true)
                _hasLocalDescriptionWithStun.set(answerSdp.contains("typ srflx"))
                QALogging.P2P.logSDP(this, SDPType.LOCAL_FULL, answerSdp)
                peerDataChannelListener.onAnswerReady(remotePeerId, connectionId, true, protocolVersion, answerSdp)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onStateChange() {
        val dataState = dataChannel?.state()
        dataState?.let { QALogging.P2P.logState(this, dataState) }
        dataChannelStateRef.set(dataState)
        // Both CLOSING and CLOSED notify, so one shutdown can report onChannelDisconnect twice.
        when (dataState) {
            DataChannel.State.CLOSED, DataChannel.State.CLOSING -> {
                timeoutJob.cancel()
                peerDataChannelListener.onChannelDisconnect(connectionId, remotePeerId)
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
            // isOpen can still be true after close, because the cached state is not reset; the
            // null channel then yields false.
            dataChannel?.send(data) ?: false
        } else {
            false
        }

    override fun internalBufferAmount(): Long = dataChannel?.bufferedAmount() ?: 0

    override fun isOpen(): Boolean = DataChannel.State.OPEN == dataChannelStateRef.get()
}
