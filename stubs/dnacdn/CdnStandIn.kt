/*
 * Stand-in for a customer CDN that a DNA session (io/dravoza/dna) plays from: a small HTTP server
 * on this machine that serves the HLS streams registered on it. For a stream of n segments of d
 * seconds it serves /live/<name>/index.m3u8, a media playlist whose segments are absolute URLs,
 * and /live/<name>/seg<i>.ts, each segment as MPEG-TS packets (sync byte 0x47) whose payload is
 * derived from the stream and the segment number. It counts the bytes of segments it served. Not a
 * real CDN; see README "Stand-ins".
 */
package dnacdn

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class CdnStandIn : AutoCloseable {

    class Stream(val segmentCount: Int, val segmentDuration: Int, val packetsPerSegment: Int)

    private val streams = ConcurrentHashMap<String, Stream>()

    /** Bytes of segments served so far. */
    val segmentBytesServed = AtomicLong()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/live/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun addStream(name: String, stream: Stream) {
        streams[name] = stream
    }

    fun manifestUrl(name: String) = "$url/live/$name/index.m3u8"

    /** The bytes of segment index of the named stream, as served. */
    fun segment(name: String, index: Int): ByteArray? {
        val stream = streams[name]?.takeIf { index in 0 until it.segmentCount } ?: return null
        val seed = (name.hashCode() * 31 + index).toByte()
        return ByteArray(stream.packetsPerSegment * TS_PACKET_SIZE) { i ->
            if (i % TS_PACKET_SIZE == 0) 0x47 else (seed + i / TS_PACKET_SIZE + i % TS_PACKET_SIZE).toByte()
        }
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.removePrefix("/live/").split('/')
        val stream = streams[parts.getOrNull(0)]
        val file = parts.getOrNull(1)
        when {
            stream == null || parts.size != 2 || file == null -> send(exchange, 404, "text/plain", "Not found".toByteArray())
            file == "index.m3u8" -> send(exchange, 200, "application/vnd.apple.mpegurl", playlist(parts[0], stream).toByteArray())
            else -> {
                val segment = Regex("seg(\\d+)\\.ts").matchEntire(file)?.let { segment(parts[0], it.groupValues[1].toInt()) }
                if (segment == null) send(exchange, 404, "text/plain", "Not found".toByteArray())
                else {
                    segmentBytesServed.addAndGet(segment.size.toLong())
                    send(exchange, 200, "video/mp2t", segment)
                }
            }
        }
    }

    private fun playlist(name: String, stream: Stream) = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:").append(stream.segmentDuration)
        append("\n#EXT-X-MEDIA-SEQUENCE:0\n")
        for (i in 0 until stream.segmentCount) {
            append("#EXTINF:").append(stream.segmentDuration).append(".0,\n")
            append(url).append("/live/").append(name).append("/seg").append(i).append(".ts\n")
        }
        append("#EXT-X-ENDLIST\n")
    }

    private fun send(exchange: HttpExchange, code: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val TS_PACKET_SIZE = 188
    }
}
