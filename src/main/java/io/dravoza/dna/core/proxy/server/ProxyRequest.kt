package io.dravoza.dna.core.proxy.server

import java.io.InputStream

/**
 * One HTTP request that the player sent to the proxy: uri is the encoded path, queryParameterString
 * the encoded query (null without one), header names as the player wrote them.
 */
class ProxyRequest(
    val method: String,
    val uri: String,
    val queryParameterString: String?,
    val protocol: String,
    val headers: Map<String, String>
) {
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    companion object {
        /**
         * Reads the request line and the headers; null when the player closed the connection first.
         * A request line that isn't "METHOD TARGET VERSION" is refused with a 400.
         */
        fun parse(input: InputStream): ProxyRequest? {
            var requestLine = input.readHttpLine() ?: return null
            while (requestLine.isEmpty()) requestLine = input.readHttpLine() ?: return null
            val parts = requestLine.split(' ')
            if (parts.size != 3) throw ResponseException(400, "BAD REQUEST: $requestLine")
            val target = parts[1]
            val queryStart = target.indexOf('?')
            val headers = LinkedHashMap<String, String>()
            while (true) {
                val line = input.readHttpLine() ?: break
                if (line.isEmpty()) break
                val colon = line.indexOf(':')
                if (colon > 0) headers[line.substring(0, colon).trim()] = line.substring(colon + 1).trim()
            }
            return ProxyRequest(
                parts[0],
                if (queryStart < 0) target else target.substring(0, queryStart),
                if (queryStart < 0) null else target.substring(queryStart + 1),
                parts[2],
                headers
            )
        }

        private fun InputStream.readHttpLine(): String? {
            val line = StringBuilder()
            while (true) {
                val c = read()
                if (c < 0) return if (line.isEmpty()) null else line.toString()
                if (c == '\n'.code) return line.trimEnd('\r').toString()
                line.append(c.toChar())
            }
        }
    }
}

/**
 * A request that the proxy answers with an error status.
 */
class ResponseException(val status: Int, message: String, cause: Throwable? = null) : Exception(message, cause)
