// Stand-in for the radio's live stream server: an HTTP server on this machine that streams a
// small audio file (stubs/radiostream/live.wav, forty seconds of a 440 Hz tone) to every request,
// honouring byte ranges so that the player can resume in it; and the radio's now-playing feed
// (/radio/now.json): the programme of the current hour, and when it ends.
package radiostream

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class RadioStreamServer(private val audio: File = File("stubs/radiostream/live.wav"), port: Int = 0) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The paths asked for, in order. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    init {
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            val bytes = audio.readBytes()
            val start = exchange.requestHeaders.getFirst("Range")
                ?.let { Regex("bytes=(\\d+)-").find(it)?.groupValues?.get(1)?.toInt() } ?: 0
            val body = bytes.copyOfRange(start.coerceAtMost(bytes.size), bytes.size)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.responseHeaders.add("Accept-Ranges", "bytes")
            if (start > 0) {
                exchange.responseHeaders.add("Content-Range", "bytes $start-${bytes.size - 1}/${bytes.size}")
                exchange.sendResponseHeaders(206, body.size.toLong())
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
            }
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/radio/now.json") { exchange ->
            requests.add(exchange.requestURI.toString())
            val now = System.currentTimeMillis() / 1000
            val start = now - now % 3600
            val hour = java.time.Instant.ofEpochSecond(start).atZone(java.time.ZoneId.systemDefault()).hour
            val body = ("{\"now\":{\"firstLine\":\"Le journal de ${hour}h\",\"secondLine\":\"En direct\"," +
                "\"startTime\":$start,\"endTime\":${start + 3600},\"cover\":\"\"}," +
                "\"delayToRefresh\":${(start + 3600 - now) * 1000}}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /** The live stream's address. */
    val streamUrl: String
        get() = "http://127.0.0.1:${server.address.port}/live/radio.wav"

    fun stop() = server.stop(0)

    companion object {
        /** The setting that app.player5.PlayerCatalog reads for the live radio's stream. */
        const val STREAM_URL_PROPERTY = "radio.streamUrl"

        /** The setting that fr.telrobex.info.radioplayer.api.RFApiService reads for its address. */
        const val API_URL_PROPERTY = "radio.apiUrl"

        /** Starts the stand-in and points the app's live radio and its now-playing feed at it. */
        fun startForApp(): RadioStreamServer = RadioStreamServer().also {
            System.setProperty(STREAM_URL_PROPERTY, it.streamUrl)
            System.setProperty(API_URL_PROPERTY, "http://127.0.0.1:${it.server.address.port}/")
        }
    }
}
