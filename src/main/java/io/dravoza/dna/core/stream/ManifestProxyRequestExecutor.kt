/*
 * Serves manifest requests that reach the local proxy. accept claims the URLs the stream format
 * marks as manifests. execute rebuilds each request through ProxyRequestFactory, loads it with the
 * OkHttp call factory and writes a response to the client stream. A 2xx body is passed through
 * ManifestService, on the main or the playlist path as TargetUrlManager decides. A 301 or 302
 * pointing at the same origin gets a relative Location header. Any other response is relayed as
 * received. StartupLogger is told when the manifest is requested and again after a 2xx manifest is
 * processed.
 */
package io.dravoza.dna.core.stream

import android.net.Uri
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.log.StartupLogger
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.proxy.ProxyRequestFactory
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendText
import io.dravoza.dna.core.utils.loadStringCancellably
import io.dravoza.dna.core.utils.relative
import io.dravoza.dna.core.utils.schemeHostPortCanonical
import okhttp3.Call
import java.io.OutputStream

/**
 * [ProxyRequestExecutor] to load the manifest and process it before sending the response to the client
 */
internal class ManifestProxyRequestExecutor(
        private val callFactory: Call.Factory,
        private val manifestService: ManifestService,
        private val proxyRequestFactory: ProxyRequestFactory,
        private val targetUrlManager: TargetUrlManager,
        private val streamFormat: StreamFormat,
) : ProxyRequestExecutor {

    override fun accept(url: String): Boolean =
            streamFormat.isManifestUrl(url)

    /**
     * Returns whatever sendText returns for the response written in the chosen branch.
     */
    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        StartupLogger.onManifestRequested()

        val manifestRequest = proxyRequestFactory.buildManifestRequest(request)

        val call = callFactory.newCall(manifestRequest)

        val requestLogLevel = LogLevel.DEBUG
        // The request text is formatted only when DEBUG output is enabled, so no log string is
        // built for every manifest otherwise.
        if (Logger.shouldLog(requestLogLevel)) {
            val log = Logger.logBuilder.makeFullLog(
                    requestLogLevel, "Request -> ${call.request()}", null, arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(requestLogLevel, "[DNA]", log)
        }

        val response = call.loadStringCancellably()

        // Only 2xx bodies are rewritten and only 301 and 302 get Location handling. Every other
        // code, such as 304, 307, 308 or 404, falls to the else branch unchanged.
        @Suppress("UnnecessaryParentheses") when (response.code) {
            in (200..299) -> {
                // The rebuilt request's URL, not the client URL, decides between the main and
                // playlist processing, and that same URL goes to ManifestService.
                val isManifest = targetUrlManager.isMainManifest(manifestRequest.url)
                // A null body skips ManifestService entirely and is sent as a null body.
                val body = response.body?.let {
                    if (!isManifest) {
                        manifestService.loadPlaylistManifest(manifestRequest.url, it)
                    } else manifestService.loadMainManifest(manifestRequest.url, it)
                }

                StartupLogger.onManifestLoaded()

                return sendText(
                        output = stream,
                        request.keepAlive(),
                        statusCode = response.code,
                        headers = response.headers,
                        contentType = response.mediaType,
                        body = body
                )
            }
            302, 301 -> {
                // Any exception in this block is caught, logged as a warning, and turns into the
                // original headers.
                val headers = runCatching {
                    // A missing Location header throws here, so the response is relayed with its
                    // original headers.
                    val httpUrl = response.headers["Location"]!!

                    val uri: Uri? = Uri.parse(httpUrl)

                    // Only an absolute Location on the same scheme/host/port is rewritten to a relative one
                    if (uri != null && uri.isAbsolute &&
                            response.url.schemeHostPortCanonical() == uri.schemeHostPortCanonical()) {
                        uri.relative().toString().also {
                            val level = LogLevel.DEBUG
                            if (Logger.shouldLog(level)) {
                                val log = Logger.logBuilder.makeFullLog(
                                        level,
                                        "Manifest redirect rewriting Location header for url ${response.url} from $httpUrl to $it",
                                        null,
                                        arrayOf(LogScope.HTTP, LogScope.MEDIA)
                                )
                                Logger.sink.write(level, "[DNA]", log)
                            }
                        }
                    } else {
                        // The null skips the header rebuild, so the block yields null and
                        // getOrNull falls back to response.headers.
                        null
                    }?.let {
                        // set replaces the Location header while keeping all the other response
                        // headers.
                        response.headers.newBuilder().set("Location", it).build()
                    }
                }.onFailure {
                    val level = LogLevel.WARNING
                    if (Logger.shouldLog(level)) {
                        val log = Logger.logBuilder.makeFullLog(
                                level,
                                "Failed to rewrite manifest redirect Location header for url ${response.url} -> ${it.localizedMessage}",
                                null,
                                arrayOf(LogScope.HTTP, LogScope.MEDIA)
                        )
                        Logger.sink.write(level, "[DNA]", log)
                    }
                }.getOrNull() ?: response.headers

                return sendText(
                        output = stream,
                        request.keepAlive(),
                        statusCode = response.code,
                        headers = headers,
                        contentType = response.mediaType,
                        body = response.body
                )
            }
            else -> {
                // Passes the body through without ManifestService processing.
                return sendText(
                        output = stream,
                        request.keepAlive(),
                        statusCode = response.code,
                        headers = response.headers,
                        contentType = response.mediaType,
                        body = response.body
                )
            }
        }
    }
}
