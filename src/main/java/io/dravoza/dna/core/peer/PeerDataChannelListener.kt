/*
 * Callbacks from a peer data channel. Offers and answers come with the session description to
 * relay and, for answers, the accepted flag and protocol version. Open, disconnect and timeout
 * events carry the remote peer. Buffered-amount-low and incoming data are keyed by connectionId
 * alone.
 */
package io.dravoza.dna.core.peer

import java.nio.ByteBuffer

/**
 * What a peer data channel reports to its pool.
 */
internal interface PeerDataChannelListener {
    fun onAnswerReady(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String)

    fun onOfferReady(remotePeerId: String, connectionId: String, sessionDescription: String)

    fun onBufferAmountLow(connectionId: String)

    fun onChannelDisconnect(connectionId: String, remotePeerId: String)

    fun onChannelOpen(connectionId: String, remotePeerId: String, protocolVersion: Version, isOffer: Boolean, openTime: Long)

    fun onChannelTimeout(connectionId: String, remotePeerId: String)

    fun onDataReceived(connectionId: String, isBinary: Boolean, byteBuffer: ByteBuffer)
}
