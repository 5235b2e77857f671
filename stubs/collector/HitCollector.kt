// Stand-in collector for the measurement servers (Piano / AT Internet, eStat, DMP...): an HTTP
// server on this machine that answers 200 to every request and records what it receives.
package collector

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.LinkedBlockingQueue

class HitCollector(port: Int = 0) {
    class Hit(val method: String, val path: String, val body: String)

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val queue = LinkedBlockingQueue<Hit>()
    val hits: MutableList<Hit> = CopyOnWriteArrayList()

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val hit = Hit(exchange.requestMethod, exchange.requestURI.toString(), body)
            hits.add(hit)
            queue.add(hit)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    val url: String
        get() = "http://127.0.0.1:" + server.address.port

    /** The next hit received, waiting up to the given seconds; null if none came. */
    fun nextHit(seconds: Long = 10): Hit? = queue.poll(seconds, TimeUnit.SECONDS)

    fun stop() = server.stop(0)
}
