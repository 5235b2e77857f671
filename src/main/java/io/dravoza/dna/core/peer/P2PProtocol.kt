/*
 * Holds the local protocol version and the oldest remote version it accepts.
 */
package io.dravoza.dna.core.peer

class P2PProtocol(
        p2pProtocolVersion: String,
        p2pProtocolCompatibilityVersion: String
) {
    val version = Version.from(p2pProtocolVersion)
    private val compatibilityVersion = Version.from(p2pProtocolCompatibilityVersion)

    fun isCompatible(protocolVersion: Version): Boolean = protocolVersion >= compatibilityVersion

    fun isNotCompatible(protocolVersion: Version): Boolean = !isCompatible(protocolVersion)

    /**
     * Returns the lower of the two versions, so both peers settle on the older one.
     */
    fun matchingVersion(protocolVersion: Version) = if (version < protocolVersion) version else protocolVersion

}
