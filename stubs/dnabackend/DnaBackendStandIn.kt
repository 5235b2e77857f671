/*
 * Stand-in for the DNA P2P delivery backend that the SDK (io/dravoza/dna) calls: a small HTTP
 * server on this machine for the delivery-client activation, the router's availability zone, the
 * distributor's session activation and configuration, and the analytics it receives. It keeps the
 * properties registered on it (by their dravoza key), the sessions it granted and their tokens, and
 * answers from them: the distributor refuses an unknown key, a property's usage quota counts its
 * sessions.
 * There is no signaling server, tracker or STUN server behind it. Not the real backend; see README
 * "Stand-ins".
 */
package dnabackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class DnaBackendStandIn : AutoCloseable {

    /**
     * A customer property. qosTesterRatio is the share of sessions that play from the CDN only and
     * report the playback quality; quota is how many sessions it may open.
     */
    class Property(val name: String, val qosTesterRatio: Double = 0.0, val quota: Int = 100) {
        internal val sessions = AtomicInteger()
    }

    private val properties = ConcurrentHashMap<String, Property>()
    /** Granted sessions: peer token to dravoza key. */
    private val tokens = ConcurrentHashMap<String, String>()
    /** The analytics received, as path and JSON body. */
    val analytics = CopyOnWriteArrayList<Pair<String, JSONObject>>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    /** The base URL: the router's, and the activation's under /distributor/delivery-client-activation. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    val activationUrl: String get() = "$url/distributor/delivery-client-activation"

    fun addProperty(dravozaKey: String, property: Property) {
        properties[dravozaKey] = property
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8).ifEmpty { "{}" }
        val request = runCatching { JSONObject(body) }.getOrElse { return send(exchange, 400, JSONObject()) }
        when {
            path.endsWith("/distributor/delivery-client-activation") ->
                send(exchange, 200, JSONObject().put("activateDeliveryClient", properties.containsKey(request.optString("dcKey"))))
            path.endsWith("/router/az") -> send(exchange, 200, JSONObject().put("path", "az/" + zone(request.optString("content"))))
            path.endsWith("/distributor/v1/config/native") -> activate(exchange, request)
            path.endsWith("/distributor/v1/injectedConf2") -> configure(exchange, request)
            path.contains("/klara/") -> {
                if (tokens.containsKey(bearer(exchange))) analytics.add(path.substringAfter("/klara") to request)
                send(exchange, if (tokens.containsKey(bearer(exchange))) 200 else 401, JSONObject())
            }
            else -> send(exchange, 404, JSONObject())
        }
    }

    /** Two zones, chosen by the content so that its viewers meet in one. */
    private fun zone(content: String) = if (content.hashCode() and 1 == 0) "a" else "b"

    private fun activate(exchange: HttpExchange, request: JSONObject) {
        val key = request.optString("dravozaKey")
        val property = properties[key] ?: return send(exchange, 401, JSONObject())
        val token = UUID.randomUUID().toString()
        tokens[token] = key
        val sessions = property.sessions.incrementAndGet()
        send(exchange, 200, JSONObject()
            .put("bypassed", false)
            .put("peerId", UUID.randomUUID().toString())
            .put("token", token)
            .put("backendPaths", JSONObject().put("trackerPath", "tracker").put("signalingPath", "signaling").put("klaraPath", "klara"))
            .put("propertyParameters", JSONObject().put("name", property.name).put("activationRatio", 1.0)
                .put("superSeederRatio", 0.0).put("ssaiEnabled", false))
            .put("backendCounts", JSONObject().put("contentActivated", true).put("usageQuotaReached", sessions > property.quota)))
    }

    private fun configure(exchange: HttpExchange, request: JSONObject) {
        val property = tokens[bearer(exchange)]?.let { properties[it] } ?: return send(exchange, 401, JSONObject())
        val label = property.name + "-" + request.optJSONObject("modules")?.optString("and-sdk")
        send(exchange, 200, JSONObject()
            .put("and-sdk", JSONObject().put("config", JSONObject()
                .put("CONF_LABEL", label)
                .put("QOS_TESTER_RATIO", property.qosTesterRatio)))
            .put("peer-agent", JSONObject().put("config", JSONObject().put("CONF_LABEL", label))))
    }

    private fun bearer(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun send(exchange: HttpExchange, code: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
