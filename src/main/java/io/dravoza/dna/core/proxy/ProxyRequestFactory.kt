/*
 * Turns a proxied client request into an OkHttp GET aimed at the forged target URL, carrying over
 * the client's headers. The Host and Accept-Encoding headers are filtered out according to the
 * isNotHost and isNotAcceptEncoding checks, and the additional-headers entry is expanded into
 * several headers. The manifest variant goes through forgeManifestTargetUrl, which also records
 * the resulting scheme, host and port. Later regular requests without an origin parameter then
 * reuse that origin.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.utils.AdditionalHttpHeader
import io.dravoza.dna.core.utils.isNotAcceptEncoding
import io.dravoza.dna.core.utils.isNotHost
import io.dravoza.dna.core.utils.isPanamaAdditionalHeaders
import okhttp3.Headers
import okhttp3.Request

internal class ProxyRequestFactory(private val targetUrlManager: TargetUrlManager) {

    /**
     * Each header is handled on its own: a value that Headers.Builder rejects is logged and
     * skipped, and the remaining headers are still copied.
     */
    private fun Map<String, String>.mapHeaders(): Headers {
        val headerBuilder = Headers.Builder()

        keys.forEach { name ->
            val value = get(name) ?: return@forEach

            try {
                // Discard unwanted headers sent by the client
                if (!name.isNotHost() || !name.isNotAcceptEncoding()) return@forEach

                if (name.isPanamaAdditionalHeaders()) {
                    // One client header decodes into several name/value pairs, each added
                    // separately. The lambda parameters shadow the outer name and value.
                    AdditionalHttpHeader.decodeAdditionalHeaders(value) { name, value ->
                        headerBuilder.add(name, value)
                    }
                } else {
                    headerBuilder.add(name, value)
                }
            } catch (e: Exception) {
                if (Logger.shouldLog(LogLevel.WARNING)) {
                    val log = Logger.logBuilder.makeFullLog(
                        LogLevel.WARNING,
                        "Header $name value invalid $value",
                        e,
                        arrayOf(LogScope.PROXY)
                    )
                    Logger.sink.write(LogLevel.WARNING, "[DNA]", log)
                }
            }
        }

        return headerBuilder.build()
    }

    fun buildManifestRequest(request: ProxyRequest): Request {
        val url = targetUrlManager.forgeManifestTargetUrl(request.uri, request.queryParameterString)
        val headers = request.headers.mapHeaders()

        return Request.Builder().get().url(url).headers(headers).build()
    }

    fun buildRegularRequest(request: ProxyRequest): Request {
        // Unlike the manifest variant, this does not update the remembered origin.
        val url = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString)
        val headers = request.headers.mapHeaders()

        return Request.Builder().get().url(url).headers(headers).build()
    }
}
