/*
 * One WebRTC data channel to a remote peer: its connection ids, ICE and signaling states, which
 * descriptions are set with or without STUN, its buffered amount, and sending and closing.
 */
package io.dravoza.dna.core.peer

import org.webrtc.DataChannel
import org.webrtc.PeerConnection

interface PeerDataChannel {


    fun close()

    val hasLocalDescription: Boolean

    val hasLocalDescriptionWithStun: Boolean

    val hasRemoteDescription: Boolean

    val hasRemoteDescriptionWithStun: Boolean

    suspend fun details(): String

    val bufferedAmount: Long

    val connectionId: String

    val connectionNumber: Int

    val iceConnectionState: PeerConnection.IceConnectionState

    val iceGatheringState: PeerConnection.IceGatheringState

    val remotePeerId: String

    val signalingState: PeerConnection.SignalingState

    fun isOpen(): Boolean

    fun send(buffer: DataChannel.Buffer): Boolean
}
