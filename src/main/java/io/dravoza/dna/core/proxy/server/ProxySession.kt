/*
 * Runs a small HTTP/1.1 loop over one accepted socket and writes its responses. Each round parses
 * a request, offers it to the web server's executor cascade and otherwise answers 404. The round's
 * keepAlive result decides whether another request is read on the same connection. sendText, both
 * sendSegment forms and redirect write their head through writeHead, which always adds
 * Content-Type, Content-Length and Connection.
 */
package io.dravoza.dna.core.proxy.server

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.wrapProxyException
import okhttp3.Headers
import okhttp3.MediaType
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * Serves the requests of one connection in turn, while the player keeps it alive. Each request
 * goes down the executor cascade until one of those that accept its path answers it.
 */
internal suspend fun Socket.handleSessionRequest(sessionNumber: Long, webServer: WebServer) {
    // use closes the socket on every exit, including the break at end of stream and rethrown
    // errors.
    use { socket ->
        val input = socket.getInputStream().buffered()
        val output = BufferedOutputStream(socket.getOutputStream())
        var keepAlive: Boolean
        do {
            keepAlive = try {
                // A null parse means the player closed the connection before a request line, so
                // the loop ends without a response.
                val request = ProxyRequest.parse(input) ?: break
                Logger.log(LogLevel.DEBUG, LogScope.PROXY) { "[PROXY] #$sessionNumber ${request.method} ${request.uri}" }
                // any stops at the first executor that accepts the path and returns true from
                // execute. One that accepts but returns false lets later executors try.
                val answered = webServer.proxyRequestExecutorCascade.any {
                    it.accept(request.uri) && it.execute(request, output)
                }
                // sendText always returns true, so after a 404 the connection stays open exactly
                // when the request asks for keep-alive.
                if (!answered) sendText(output, request.keepAlive(), 404, null, WebServer.TEXT_MEDIA_TYPE, 404.codeDescription()) && request.keepAlive()
                else request.keepAlive()
            } catch (e: Exception) {
                val error = wrapProxyException(e)
                // Only a ResponseException is answered here; any other error leaves the function,
                // and use closes the socket.
                if (error !is ResponseException) throw error
                Logger.warn(error, LogScope.PROXY)
                // After an error response the connection is closed: Connection: close is sent and
                // keepAlive becomes false.
                sendText(output, false, error.status, null, WebServer.TEXT_MEDIA_TYPE, error.message)
                false
            }
            output.flush()
        } while (keepAlive && coroutineContext.isActive)
    }
}

/**
 * HTTP/1.1 keeps the connection unless the player asks to close it; HTTP/1.0 only keeps it when
 * asked to.
 */
fun ProxyRequest.keepAlive(): Boolean {
    // header matches the name case-insensitively. With no Connection header, HTTP/1.0 gives false
    // and any other protocol gives true, since the equals check on null yields false.
    val connection = header("Connection")
    return if (protocol == "HTTP/1.0") connection.equals("keep-alive", ignoreCase = true)
    else !connection.equals("close", ignoreCase = true)
}

/**
 * Writes a text response. The origin's headers are forwarded, less those that describe a body
 * other than the one written here.
 */
fun sendText(
    output: OutputStream,
    keepAlive: Boolean,
    statusCode: Int,
    headers: Headers?,
    contentType: MediaType?,
    body: String?
): Boolean {
    val bytes = body?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
    // An origin Content-Length of 5000, for example, is dropped, because writeHead writes the size
    // of bytes instead. Names are compared lowercased.
    val extra = headers?.filter { it.first.lowercase() !in BODY_HEADERS }.orEmpty()
    output.writeHead(statusCode, keepAlive, (contentType ?: WebServer.TEXT_MEDIA_TYPE).toString(), bytes.size.toLong(), extra)
    output.write(bytes)
    return true
}

private val BODY_HEADERS = setOf("content-length", "content-type", "content-encoding", "transfer-encoding", "connection")

fun OutputStream.sendSegment(keepAlive: Boolean, data: ByteArray): Boolean {
    writeHead(200, keepAlive, WebServer.MIME_OCTET_STREAM, data.size.toLong(), emptyList())
    write(data)
    return true
}

/**
 * Writes the size bytes that the chunks of binaryData hold; nothing is sent without data.
 */
@Throws(IOException::class)
fun OutputStream.sendSegment(keepAlive: Boolean, binaryData: BinaryData?): Boolean {
    binaryData ?: return false
    writeHead(200, keepAlive, WebServer.MIME_OCTET_STREAM, binaryData.size.toLong(), emptyList())
    // left caps the body at size. With size 2500 and 1000-byte chunks, the third write takes only
    // 500 bytes.
    var left = binaryData.size
    for (chunk in binaryData.chunks) {
        if (chunk == null || left <= 0) break
        // duplicate and rewind read each chunk from index 0 to its limit without moving the stored
        // buffer's position.
        val view = chunk.duplicate().apply { rewind() }
        val bytes = ByteArray(minOf(view.remaining(), left)).also { view.get(it) }
        write(bytes)
        left -= bytes.size
    }
    return true
}

fun OutputStream.redirect(keepAlive: Boolean, location: String): Boolean {
    writeHead(302, keepAlive, WebServer.MIME_PLAINTEXT, 0, listOf("Location" to location))
    return true
}

private fun OutputStream.writeHead(statusCode: Int, keepAlive: Boolean, contentType: String, length: Long, headers: List<Pair<String, String>>) {
    // The head is encoded as ISO-8859-1 and ends with a blank line. Forwarded headers come before
    // the three that are always set.
    val head = StringBuilder("HTTP/1.1 ").append(statusCode).append(' ').append(statusCode.codeDescription()).append("\r\n")
    headers.forEach { (name, value) -> head.append(name).append(": ").append(value).append("\r\n") }
    head.append("Content-Type: ").append(contentType).append("\r\n")
        .append("Content-Length: ").append(length).append("\r\n")
        .append("Connection: ").append(if (keepAlive) "keep-alive" else "close").append("\r\n\r\n")
    write(head.toString().toByteArray(Charsets.ISO_8859_1))
}

/**
 * Codes not listed get a generic reason; 418, for example, becomes "Status 418".
 */
fun Int.codeDescription(): String = when (this) {
    200 -> "OK"
    206 -> "Partial Content"
    301 -> "Moved Permanently"
    302 -> "Found"
    304 -> "Not Modified"
    400 -> "Bad Request"
    403 -> "Forbidden"
    404 -> "Not Found"
    500 -> "Internal Server Error"
    502 -> "Bad Gateway"
    503 -> "Service Unavailable"
    else -> "Status $this"
}
