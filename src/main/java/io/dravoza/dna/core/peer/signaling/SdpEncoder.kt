/*
 * Converts between raw SDP text and a compact protobuf Sdp message that keeps only the ICE
 * username fragment, ICE password, SHA-256 DTLS fingerprint and UDP ICE candidates. encode reads
 * the text line by line, tries each line against the credential, fingerprint and candidate regexes
 * in turn, and packs addresses and the fingerprint into binary ByteStrings. It then insists that
 * the ufrag, password and fingerprint were all found. decode rebuilds an SDP for a single
 * data-channel section from those fields, choosing the setup role from the message type. Address
 * encoding and decoding share one layout: address bytes followed by a big-endian two-byte port.
 */
package io.dravoza.dna.core.peer.signaling

import com.google.protobuf.ByteString
import io.dravoza.dna.core.utils.DefaultRandomService
import io.dravoza.dna.core.utils.RandomService
import io.dravoza.dna.core.utils.deleteLastChar
import io.dravoza.dna.core.utils.getIndexOfLast
import io.dravoza.dna.core.utils.putUnsignedByte
import io.dravoza.dna.core.utils.putUnsignedShort
import io.dravoza.dna.core.utils.unsignedByte
import io.dravoza.dna.core.utils.unsignedShort
import io.dravoza.dna.schemas.SignalingMessages
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.absoluteValue

/**
 * randomService supplies the session id written by decode; allIceCandidates chooses, once, which
 * candidate pattern encode uses.
 */
class SdpEncoder(
    private val randomService: RandomService = DefaultRandomService,
    allIceCandidates: Boolean = true
) {

    companion object {
        private const val ALL_ICE_CANDIDATE = ""

        /**
         * Captures address, port and candidate type, then optionally the related address and port;
         * encode reads these as groups 1 to 5.
         */
        private const val IPV4_ONLY_ICE_CANDIDATE = "^a=candidate:.* (?:udp|UDP) .* ([0-9]{1,3}(?:\\.[0-9]{1,3}){3}) ([0-9]{1,5}) typ ([a-zA-Z]+)(?: raddr ([0-9]{1,3}(?:\\.[0-9]{1,3}){3}) rport ([0-9]{1,5}))?.*(\\r)?"

        private const val IPV4_REGEX = ""
        private const val IPV6_REGEX = ""
        private const val PORT_REGEX = "([0-9]{1,5})"

        /**
         * Sixteen address bytes plus two port bytes.
         */
        private const val IPV6_ENCODED_SIZE = 18
        private const val IPV6_PART_COUNT = 8

        /**
         * Four address bytes plus two port bytes.
         */
        private const val IPV4_ENCODED_SIZE = 6
        private const val IPV4_PART_COUNT = 4
    }

    private val iceUfragRegex = Regex("^a=ice-ufrag:(.+)")
    private val icePwdRegex = Regex("")
    /**
     * Requires exactly 32 colon-separated uppercase hex pairs, which is one 32-byte SHA-256
     * digest.
     */
    private val fingerprintRegex =
            Regex("^a=fingerprint:sha-256 ([A-F0-9]{2}(?::[A-F0-9]{2}){31})")


    /**
     * With allIceCandidates false, only UDP candidates with dotted IPv4 addresses are accepted.
     */
    private val udpIceCandRegex =
            Regex(if (allIceCandidates) ALL_ICE_CANDIDATE else IPV4_ONLY_ICE_CANDIDATE)


    internal fun decodeIpAddress(field: ByteString?, block: (String, Int) -> Unit) {
        if (field == null || field.isEmpty) return
        val buf = field.asReadOnlyByteBuffer().order(ByteOrder.BIG_ENDIAN)
        val ip = when (buf.capacity()) {
            IPV4_ENCODED_SIZE -> {
                val sb = StringBuilder()
                var i = 0
                do {
                    i++
                    sb.append(buf.unsignedByte()).append('.')
                } while (i < IPV4_PART_COUNT)
                sb.deleteLastChar()
                sb.toString()
            }
            IPV6_ENCODED_SIZE -> {
                val sb = StringBuilder()
                var i = 0
                do {
                    i++
                    sb.append(buf.unsignedShort().toString(16)).append(':')
                } while (i < IPV6_PART_COUNT)
                sb.deleteLastChar()
                sb.toString()
            }
            else -> null
        }
        // The port follows the address bytes
        ip?.let { block(it, buf.unsignedShort()) }
    }

    /**
     * An address containing '.' is treated as IPv4, otherwise one containing ':' as IPv6, and
     * anything else throws. The port is parsed as decimal and written after the address, matching
     * what decodeIpAddress reads.
     */
    internal fun encodeIpAddress(ipAddress: String, port: String): ByteString {
        val buf = if (ipAddress.indexOf('.') >= 0) {
            ipAddress.split(*charArrayOf())
                    .fold(ByteBuffer.allocate(IPV4_ENCODED_SIZE).order(ByteOrder.BIG_ENDIAN)) { acc, part ->
                        acc.putUnsignedByte(Integer.parseInt(part, 10))
                    }
        } else if (ipAddress.indexOf(':') >= 0) {
            val parts = ipAddress.split(*charArrayOf()).toMutableList()
            // Removing an empty first or last part leaves a single empty entry for the skipped
            // run, so that entry does not inflate the part count used by the skip below.
            if (parts.isNotEmpty() && parts[0].isEmpty()) {
                parts.removeAt(0)
            }
            if (parts.isNotEmpty() && parts[parts.getIndexOfLast()].isEmpty()) {
                parts.removeAt(parts.getIndexOfLast())
            }
            // ByteBuffer.allocate zero-fills, so skipped bytes stay zero. For example, six parts
            // with one empty give a skip of (8 - 6 + 1) * 2 = 6 bytes, which is three zero groups
            // beside the five written groups.
            parts.fold(ByteBuffer.allocate(IPV6_ENCODED_SIZE).order(ByteOrder.BIG_ENDIAN)) { acc, part ->
                if (part.isEmpty()) {
                    // An empty part stands for the run of zero groups left out of the address
                    acc.position(acc.position() + (IPV6_PART_COUNT - parts.size + 1) * 2)
                    acc
                } else acc.putUnsignedShort(Integer.parseInt(part, 16))
            }
        } else {
            throw IllegalArgumentException(ipAddress)
        }
        // After this the buffer is full, at 6 or 18 bytes.
        buf.putUnsignedShort(Integer.parseInt(port))
        // Rewinding makes copyFrom read from byte 0 instead of from the end of the buffer.
        buf.rewind()
        return ByteString.copyFrom(buf)
    }

    @Suppress("MagicNumber")
    private fun decodeFingerprint(data: ByteString): String {
        // Allows three characters per byte, so 32 bytes reserve 96.
        val res = StringBuilder(data.size() * "ab:".length)
        data.forEach { b ->
            res.append("".format(b))
        }
        res.deleteLastChar()
        return res.toString()
    }

    @Suppress("MagicNumber")
    private fun encodeFingerprint(fingerprint: String): ByteString {
        // dropLastWhile discards trailing empty pieces so that a trailing colon does not reach
        // parseInt. Each remaining hex pair becomes one byte, so 32 pairs fill a 32-byte buffer.
        val parts = fingerprint
                .split(":")
                .dropLastWhile { it.isEmpty() }
        val buf = parts
                .fold(ByteBuffer.allocate(parts.size)) { acc, v ->
                    acc.putUnsignedByte(Integer.parseInt(v, 16))
                }
        buf.rewind()
        return ByteString.copyFrom(buf)
    }

    /**
     * Blank input is rejected at once. Any exception raised while parsing lines is wrapped
     * together with the raw text. A missing ufrag, password or fingerprint then each raise their
     * own error, while candidates are optional here.
     */
    @Suppress("TooGenericExceptionCaught")
    fun encode(rawSdp: String): SignalingMessages.Sdp {

        if (rawSdp.isBlank()) throw SdpEncodingException("Trying to encode blank sdp")

        val builder = SignalingMessages.Sdp.newBuilder()
        try {
            rawSdp.replace("", "").split("\n")
                    .filter { it.isNotBlank() }
                    .forEach { line ->

                        iceUfragRegex.find(line)?.takeIf { !it.groups.isEmpty() }?.let {
                            builder.iceUfrag = it.groupValues[1]

                        } ?: icePwdRegex.find(line)?.takeIf { !it.groups.isEmpty() }?.let {
                            builder.icePwd = it.groupValues[1]

                        } ?: fingerprintRegex.find(line)?.takeIf { !it.groups.isEmpty() }?.let {
                            builder.dtlsFingerprint = encodeFingerprint(it.groupValues[1])

                        } ?: udpIceCandRegex.find(line)?.takeIf { !it.groups.isEmpty() }?.let {
                            buildIceCandidate {

                                with(it) {
                                    globalAddress = encodeIpAddress(groupValues[1], groupValues[2])
                                    code = sdpStringToIceCode(groupValues[3])
                                    // Group 4 is null when the related-address part is absent, and
                                    // in that case localAddress is left unset.
                                    groups[4]?.let { grp ->
                                        localAddress = encodeIpAddress(grp.value, groupValues[5])
                                    }
                                }
                            }.also { builder.addIceCandidates(it) }
                        }
                    }
        } catch (e: Exception) {
            throw SdpEncodingException("Impossible to encode SDP for unknown reason", "raw:$rawSdp", e)
        }
        if (builder.iceUfrag.isEmpty()) throw SdpEncodingException("Trying to encode invalid sdp, IceUfrag missing", "Invalid sdp: $rawSdp")
        if (builder.icePwd.isEmpty()) throw SdpEncodingException("Trying to encode invalid sdp, IcePwd missing", "Invalid sdp: $rawSdp")
        if (builder.dtlsFingerprint.isEmpty()) throw SdpEncodingException("Trying to encode invalid sdp, missing DtlsFingerPrint", "Invalid sdp: $rawSdp")

        return builder.build()
    }

    /**
     * Returns null unless the ufrag, password and fingerprint are set and there is at least one
     * candidate. The session id comes from randomService, so repeated calls can differ.
     */
    @Suppress("MagicNumber")
    fun decode(type: SignalingMessages.ConnectionMessage.Type, encodedSdp: SignalingMessages.Sdp): String? {

        encodedSdp.iceUfrag.takeIf { it.isNotEmpty() } ?: return null
        encodedSdp.icePwd.takeIf { it.isNotEmpty() } ?: return null
        encodedSdp.dtlsFingerprint.takeIf { !it.isEmpty } ?: return null
        encodedSdp.iceCandidatesCount.takeIf { it != 0 } ?: return null

        val res = StringBuilder(300)

        res.append("")
        res.append("")
        res.append(randomService.nextInt().absoluteValue)
        res.append("")
        res.append("")
        res.append("")
        res.append("a=group:BUNDLE data\n")
        res.append("a=msid-semantic: WMS\n")
        res.append("")
        res.append("")

        // The index serves as the foundation and index + 1 as the priority, so the third candidate
        // is written as "a=candidate:2 1 udp 3 …".
        encodedSdp.iceCandidatesList.forEachIndexed { index, candidate ->
            decodeIpAddress(candidate.globalAddress) { ip: String, port: Int ->

                res.append("a=candidate:").append(index).append(" 1 udp ").append(index + 1).append(" ")
                        .append(ip).append(" ").append(port).append("")
                        .append(iceCodeToSdpString(candidate.code))

                // The related address is appended only from inside the global-address callback, so
                // it appears only when the global address decoded.
                if (candidate.localAddress != null) {
                    decodeIpAddress(candidate.localAddress) { ip: String, port: Int ->
                        res.append(" raddr ").append(ip).append(" rport ").append(port)
                    }
                }
            }
            res.append('\n')
        }


        res.append("a=ice-ufrag:").append(encodedSdp.iceUfrag).append('\n')
        res.append("").append(encodedSdp.icePwd).append('\n')
        res.append("a=fingerprint:sha-256 ").append(decodeFingerprint(encodedSdp.dtlsFingerprint)).append('\n')
        // OFFER uses actpass, and every other type uses active.
        res.append("a=setup:").append(
                when (type) {
                    SignalingMessages.ConnectionMessage.Type.OFFER -> "actpass"
                    else -> "active"
                }
        ).append('\n')
        res.append("a=mid:data\n")
        res.append("a=sctpmap:5000 webrtc-datachannel 1024\n")

        return res.toString()
    }

    /**
     * Returns the builder itself rather than a built message; encode passes it to addIceCandidates
     * as it is.
     */
    private inline fun buildIceCandidate(block: SignalingMessages.IceCandidate.Builder.() -> Unit) =
            SignalingMessages.IceCandidate.newBuilder()
                    .apply(block)

    /**
     * Every code other than SRFLX is written as host.
     */
    private fun iceCodeToSdpString(code: SignalingMessages.IceCandidate.IceCode) =
            when (code) {
                SignalingMessages.IceCandidate.IceCode.SRFLX -> ""
                else -> "host"
            }

    /**
     * Any type string not matched by the first branch becomes HOST.
     */
    private fun sdpStringToIceCode(code: String) =
            when (code) {
                "" -> SignalingMessages.IceCandidate.IceCode.SRFLX
                else -> SignalingMessages.IceCandidate.IceCode.HOST
            }
}
