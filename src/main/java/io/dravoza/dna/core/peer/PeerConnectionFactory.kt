/*
 * Builds one WebRTC peer connection factory from the constructor settings, then hands out peer
 * connections that share the same STUN server list and TCP candidate policy. The network mask,
 * network monitor and encryption flags reach WebRTC only when enableOptions is true; otherwise
 * they are only logged. dispose releases the underlying factory, so every createPeerConnection
 * call belongs before it.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import org.webrtc.PeerConnection

class PeerConnectionFactory(
    private val enableTcpIceCandidate :Boolean,
    stunServers: Array<String>,
    enableOptions: Boolean,
    networkIgnoreMask: Int,
    enableNetworkMonitor: Boolean,
    enableEncryption: Boolean) {
    /**
     * Holds one ICE server entry per STUN URL string; the list is built once and reused by every
     * connection.
     */
    private val iceServers = stunServers.map { PeerConnection.IceServer.builder(it).createIceServer() }.toList()
    private val peerConnectionFactory: org.webrtc.PeerConnectionFactory


    init {

        Logger.debug({ "[WEBRTC] enableOptions:$enableOptions  networkIgnoreMask:$networkIgnoreMask" +
            " enableNetworkMonitor:$enableNetworkMonitor enableEncryption:$enableEncryption" +
            " enableTcpIceCandidate:$enableTcpIceCandidate stunServers:${stunServers.map { it.toString() }}" }, LogScope.P2P)



        val builder = org.webrtc.PeerConnectionFactory.builder()
        // The enable flags are inverted into WebRTC's disable options, so enableEncryption=false
        // sets disableEncryption=true.
        if(enableOptions) {
            val logOptions = org.webrtc.PeerConnectionFactory.Options()
            logOptions.networkIgnoreMask = networkIgnoreMask
            logOptions.disableNetworkMonitor = !enableNetworkMonitor
            logOptions.disableEncryption = !enableEncryption

            builder.setOptions(logOptions)

           Logger.debug({ "[WEBRTC] networkIgnoreMask:${logOptions.networkIgnoreMask} disableNetworkMonitor:${logOptions.disableNetworkMonitor} disableEncryption:${logOptions.disableEncryption}" }, LogScope.P2P)
        }
        peerConnectionFactory = builder.createPeerConnectionFactory()

    }

    fun createPeerConnection(observer: PeerConnection.Observer) : PeerConnection {
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            // The policy comes from the constructor flag, so every connection from this factory
            // gets the same TCP setting.
            tcpCandidatePolicy = if (enableTcpIceCandidate) {
                PeerConnection.TcpCandidatePolicy.ENABLED
            } else {
                PeerConnection.TcpCandidatePolicy.DISABLED
            }
        }
        // The !! turns a null result from WebRTC into a NullPointerException instead of returning
        // null to the caller.
        return peerConnectionFactory.createPeerConnection(rtcConfig, observer)!!
    }

    fun dispose() {
        peerConnectionFactory.dispose()
    }
}
