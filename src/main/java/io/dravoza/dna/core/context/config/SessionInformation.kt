/*
 * Carries per-session settings, with peer credentials attached after construction.
 */
package io.dravoza.dna.core.context.config

data class SessionInformation(val dravozaKey: String,
                              val property: String?,
                              val bundleId: String,
                              val proxyPort: Int,
                              val media: Media,
                              val qosType: String,
                              var peerAgentConfLabel: String = "UNDEFINED",
                              var sdkConfLabel: String = "UNDEFINED") {

    /**
     * This is declared outside the constructor, so equals, hashCode and copy ignore it. Reading it
     * before setPeerInfos throws UninitializedPropertyAccessException.
     */
    lateinit var peerInfos : PeerIdNToken
        private set

    /**
     * Returns the same instance so the call can be chained.
     */
    fun setPeerInfos(peerId: String, peerToken: String) : SessionInformation {
        peerInfos = PeerIdNToken(peerId, peerToken)
        return this
    }
}
