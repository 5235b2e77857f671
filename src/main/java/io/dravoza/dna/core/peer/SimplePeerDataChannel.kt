/*
 * Copies WebRTC peer-connection, SDP and data-channel callback state into atomic fields that the
 * PeerDataChannel properties read back, so other threads can poll it. Subclasses supply the live
 * buffered amount through internalBufferAmount. onBufferedAmountChange compares that amount with a
 * threshold to tell the listener when a congested channel drains. Incoming messages go straight to
 * the listener, ICE candidate changes are only logged, and most other callbacks do nothing.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.QALogging
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal abstract class SimplePeerDataChannel(
    val peerDataChannelListener: PeerDataChannelListener,
    override val remotePeerId: String,
    override val connectionId: String,
    override val connectionNumber: Int
) : PeerDataChannel, PeerConnection.Observer, SdpObserver, DataChannel.Observer {

    companion object {
        // Buffered amount above which the channel is considered high; dropping back below it notifies the listener.
        private const val BUFFER_TRESHOLD: Long = 15000

        /**
         * Substring that marks a server-reflexive (STUN-derived) candidate in an SDP candidate
         * line.
         */
        const val STUN_ICE_CANDIDATE = "typ srflx"
    }

    val creationTimestamp = System.currentTimeMillis()

    /**
     * Whether the last observed buffered amount was above the threshold; only
     * onBufferedAmountChange sets it.
     */
    private val bufferHigh = AtomicBoolean(false)
    private val _bufferedAmount = AtomicLong(0)

    private val _iceConnectionState = AtomicReference(PeerConnection.IceConnectionState.NEW)
    /**
     * Reads CLOSED until the first onSignalingChange arrives.
     */
    private val _signalingState = AtomicReference(PeerConnection.SignalingState.CLOSED)
    /**
     * Unlike the two states above, this one is public and no callback in this class writes it.
     */
    val _iceGatheringState = AtomicReference(PeerConnection.IceGatheringState.NEW)

    /**
     * These four flags are public and are only read through the getters below; nothing in this
     * class sets them.
     */
    val _hasLocalDescription = AtomicBoolean(false)
    val _hasRemoteDescription = AtomicBoolean(false)
    val _hasLocalDescriptionWithStun = AtomicBoolean(false)
    val _hasRemoteDescriptionWithStun = AtomicBoolean(false)


    /**
     * Last amount recorded by onBufferedAmountChange, not a live query.
     */
    override val bufferedAmount: Long
        get() = _bufferedAmount.get()

    override val hasLocalDescription: Boolean
        get() = _hasLocalDescription.get()

    override val hasRemoteDescription: Boolean
        get() = _hasRemoteDescription.get()

    override val hasLocalDescriptionWithStun: Boolean
        get() = _hasLocalDescriptionWithStun.get()

    override val hasRemoteDescriptionWithStun: Boolean
        get() = _hasRemoteDescriptionWithStun.get()

    override val iceConnectionState: PeerConnection.IceConnectionState
        get() = _iceConnectionState.get()

    override val iceGatheringState: PeerConnection.IceGatheringState
        get() = _iceGatheringState.get()

    override val signalingState: PeerConnection.SignalingState
        get() = _signalingState.get()

    abstract fun internalBufferAmount(): Long

    override fun onBufferedAmountChange(previousAmount: Long) {
        val bufferAmount = internalBufferAmount()
        // getAndSet returns the previous high flag while storing the new one, so the listener
        // fires only on a drop from above the threshold to below it: 20000 then 10000 notifies,
        // 10000 then 12000 does not. An amount of exactly 15000 clears the flag without notifying.
        if (bufferHigh.getAndSet(bufferAmount > BUFFER_TRESHOLD) && bufferAmount < BUFFER_TRESHOLD) {
            peerDataChannelListener.onBufferAmountLow(connectionId)
        }
        // Stored after the check so the bufferedAmount getter reflects this callback's value.
        _bufferedAmount.set(bufferAmount)
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        // Only logs; true marks an added candidate, and false in onIceCandidatesRemoved marks a
        // removed one.
        QALogging.P2P.logIceCandidateChange(this, true, iceCandidate)
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
        iceCandidates.forEach {
            QALogging.P2P.logIceCandidateChange(this, false, it)
        }
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        QALogging.P2P.logState(this, iceConnectionState)
        _iceConnectionState.set(iceConnectionState)
    }

    override fun onMessage(buffer: DataChannel.Buffer) {
        QALogging.P2P.logP2PMessageReceived(this, buffer)
        // Passes the binary flag and payload on, keyed by connectionId.
        peerDataChannelListener.onDataReceived(connectionId, buffer.binary, buffer.data)
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        QALogging.P2P.logState(this, signalingState)
        _signalingState.set(signalingState)
    }

    /**
     * This and the following media, negotiation and SDP-result callbacks do nothing; those calling
     * super defer to the interface defaults.
     */
    override fun onAddStream(mediaStream: MediaStream) {
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
    }

    override fun onConnectionChange(state: PeerConnection.PeerConnectionState?) {
        super.onConnectionChange(state)
    }

    override fun onCreateFailure(error: String) {
    }

    override fun onDataChannel(dataChannel: DataChannel) {
    }

    override fun onIceConnectionReceivingChange(iceConnectionReceiving: Boolean) {
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
    }

    override fun onRenegotiationNeeded() {
    }

    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {
        super.onSelectedCandidatePairChanged(event)
    }

    override fun onSetFailure(error: String) {
    }

    override fun onSetSuccess() {
    }

    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        super.onStandardizedIceConnectionChange(newState)
    }

    override fun onStateChange() {
    }

    override fun onTrack(transceiver: RtpTransceiver?) {
        super.onTrack(transceiver)
    }

    /**
     * Asks to receive neither video nor audio, which keeps the session to data only, and makes
     * DTLS-SRTP key agreement optional. A new object is built on each call.
     */
    fun mediaConstraint(): MediaConstraints {
        val sdpMediaConstraints = MediaConstraints()
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"))
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))
        sdpMediaConstraints.optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
        return sdpMediaConstraints
    }

}
