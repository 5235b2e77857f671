/*
 * Serves the player's proxy requests: accept matches an executor to a path, and execute writes the
 * response to the stream.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.proxy.server.ProxyRequest
import java.io.IOException
import java.io.OutputStream

interface ProxyRequestExecutor {

    fun accept(path: String): Boolean

    @Throws(IOException::class)
    suspend fun execute(proxyRequest: ProxyRequest, outputStream: OutputStream): Boolean
}
