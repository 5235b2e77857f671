/*
 * Answers a proxied request with a redirect to the forged target URL instead of fetching the
 * content itself. Because accept always returns true, this executor takes any URL offered to it.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.redirect
import java.io.OutputStream

/**
 * Proxy request executor that redirects the client to the forged target url.
 */
internal class RedirectProxyRequestExecutor(private val targetUrlManager: TargetUrlManager) : ProxyRequestExecutor {

    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        // forgeTargetUrl throws when a dnaOrigin value cannot be parsed, and that exception
        // propagates out of execute.
        val location = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString).toString()
        if (Logger.shouldLog(LogLevel.INFO)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.INFO,
                "Redirecting request ${request.uri} ===> $location",
                null,
                arrayOf(LogScope.HTTP, LogScope.PROXY)
            )
            Logger.sink.write(LogLevel.INFO, "[DNA]", log)
        }

        // Returns whatever redirect reports about writing the response.
        return stream.redirect(request.keepAlive(), location)
    }

    override fun accept(url: String): Boolean = true
}
