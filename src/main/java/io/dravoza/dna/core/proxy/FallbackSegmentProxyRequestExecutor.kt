/*
 * Downloads a segment through an OkHttp call and writes the bytes back to the client, but only
 * while the enabled flag is set and the stream format recognises the URL as a segment. The request
 * comes from ProxyRequestFactory, so it goes to the origin that TargetUrlManager resolves. execute
 * suspends until the OkHttp callback resumes it with an ExecutionResult. It then reports the size
 * and duration to analytics and the optional bandwidth meter, and sends the buffer with
 * sendSegment. The enabled flag can be flipped with setEnabled at any time and is read by accept.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.analytics.CdnAnalyticsReporter
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.http.bandwidth.BandwidthMeterHandler
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendSegment
import io.dravoza.dna.core.utils.CallMetaData
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Proxy request executor used as a fallback for segment requests.
 *
 * This class downloads the requested segment and then returns it to the client.
 */
internal class FallbackSegmentProxyRequestExecutor(
    private val callFactory: Call.Factory,
    private val proxyRequestFactory: ProxyRequestFactory,
    private val streamFormat: StreamFormat,
    private val cdnAnalyticsReporter: CdnAnalyticsReporter,
    private val bandwidthMeterHandler: BandwidthMeterHandler?,
    initiallyEnabled: Boolean
) : ProxyRequestExecutor {
    /**
     * Atomic, so setEnabled and accept may run on different threads without extra locking.
     */
    private val enabled = AtomicBoolean(initiallyEnabled)

    /**
     * While disabled this returns false for every URL, so no segment request is routed here.
     */
    override fun accept(url: String): Boolean = enabled.get() && streamFormat.isSegmentUrl(url)

    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        if (Logger.shouldLog(LogLevel.INFO)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.INFO,
                "[SEGMENT] Fallback segment endpoint for -> ${request.uri}",
                null,
                arrayOf(LogScope.BINARY, LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.INFO, "[DNA]", log)
        }
        // Stays -1 unless the response path measures a duration. It is written on the OkHttp
        // callback thread and read only after the coroutine resumes.
        var timeMs = -1L
        val okhttpRequest = proxyRequestFactory.buildRegularRequest(request)
        val call = callFactory.newCall(okhttpRequest)
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "Request -> ${call.request()}",
                null,
                arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }

        val result = suspendCancellableCoroutine<ExecutionResult<ByteArray?>> { cont ->
            cont.invokeOnCancellation { call.cancel() }

            // Taken just before enqueue and compared after the body has been fully read, so the
            // duration covers queueing, connection and body download.
            val callStartMs = System.currentTimeMillis()

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                            LogLevel.DEBUG,
                            "Exception while executing request -> ${call.request()}",
                            e,
                            arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }

                    // Network errors are wrapped rather than thrown, so execute itself does not
                    // throw for a failed call.
                    cont.resume(ExecutionResult.failure(e))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (Logger.shouldLog(LogLevel.DEBUG)) {
                            val log = Logger.logBuilder.makeFullLog(
                                LogLevel.DEBUG,
                                "Successful response -> $response",
                                null,
                                arrayOf(LogScope.HTTP)
                            )
                            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                        }
                        // use closes the response even when reading the body throws. That
                        // exception is caught below.
                        val bytes = response.use {
                            val code = response.code
                            // Only 200 and 206 bodies are read. Any other code, such as 404,
                            // yields a success result holding null bytes, so nothing is sent to
                            // the client.
                            val body = if (code == HttpURLConnection.HTTP_OK ||
                                code == HttpURLConnection.HTTP_PARTIAL) {
                                response.body?.bytes()
                            } else {
                                null
                            }

                            // For example, a start of 1000 and an end of 1250 give 250 ms, which
                            // is later passed to the bandwidth meter.
                            val callEndMs = System.currentTimeMillis()
                            val callDurationMs = callEndMs - callStartMs
                            val callMetaData = CallMetaData(callDurationMs)
                            timeMs = callMetaData.durationMs

                            body
                        }
                        cont.resume(ExecutionResult.success(bytes))
                    } catch (e: Exception) {
                        if (Logger.shouldLog(LogLevel.DEBUG)) {
                            val log = Logger.logBuilder.makeFullLog(
                                LogLevel.DEBUG,
                                "Exception while processing response -> $response",
                                e,
                                arrayOf(LogScope.HTTP)
                            )
                            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                        }
                        cont.resume(ExecutionResult.failure(e))
                    }
                }
            })
        }

        val responseBuffer = result.orNull
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "[SEGMENT] Fallback segment endpoint segment return size -> ${responseBuffer?.size}",
                null,
                arrayOf(LogScope.BINARY, LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        var segmentSent = false
        if (responseBuffer != null) {
            // An empty body is still sent to the client but is not counted in analytics or
            // bandwidth.
            if (responseBuffer.size > 0) {
                val segmentSize = responseBuffer.size.toLong()
                cdnAnalyticsReporter.addCdnSegmentFallbackDownloaded(segmentSize)
                // The buffer being non-null means the response path ran, so timeMs holds the
                // measured duration here.
                bandwidthMeterHandler?.onTransferEnd(segmentSize, timeMs, BandwidthMeterHandler.Target.BOTH)
            }

            // The result of sendSegment becomes the return value. It is false when no buffer was
            // obtained.
            segmentSent = stream.sendSegment(request.keepAlive(), responseBuffer)
        }

        return segmentSent
    }

    /**
     * Only affects later accept calls. An execute already in progress finishes normally.
     */
    fun setEnabled(value: Boolean) {
        enabled.set(value)
    }
}
