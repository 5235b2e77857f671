package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.peer.Version

/**
 * Receives the offers and answers that the signaling server relays from remote peers.
 */
internal interface SignalingListener {
    fun onOfferReceived(remotePeerId: String, connectionId: String, protocolVersion: Version, sessionDescription: String?)

    fun onAnswerReceived(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String?)
}
