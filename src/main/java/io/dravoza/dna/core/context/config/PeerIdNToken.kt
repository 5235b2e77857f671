/*
 * Pairs a peer id with its token; the token also yields a bearer Authorization header.
 */
package io.dravoza.dna.core.context.config

data class PeerIdNToken(
        val peerId: String,
        val peerToken: String) {

    fun authHTTPHeaderFromPeerToken(): Pair<String,String> {
        return  Pair("Authorization","Bearer $peerToken")
    }
}
