package io.dravoza.dna.core

/**
 * Receives the public stats of a session: its state, the bytes from the CDN, from peers and sent
 * to peers, and the number of connected peers.
 */
interface InformationCallback {
    fun onInformation(state: State, cdnBytes: Long, inBytes: Long, outBytes: Long, connectedPeers: Int)
}
