/*
 * Serves JavaScript requests for binary data. Each getBinaryData call launches a coroutine that
 * runs an OkHttp GET, reads a 200 or 206 body into pooled ByteBuffer chunks, stores them in
 * BinaryDataStore and reports the outcome through HttpRequestHandler. Jobs are kept in store under
 * their request id, which abort uses to cancel them. All jobs are children of one SupervisorJob,
 * so close cancels them together.
 */
package io.dravoza.dna.core.http

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.ChunkPool
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.http.bandwidth.BandwidthMeterHandler
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.codeDescription
import io.dravoza.dna.core.utils.CallMetaData

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

@DnaBean
internal class HttpRequestInteractor(private val callFactory: Call.Factory,
                                     private val httpRequestHandler: HttpRequestHandler,
                                     private val binaryDataStore: BinaryDataStore,
                                     private val requestFactory: RequestFactory,
                                     private val context: CoroutineContext,
                                     private val chunkPool: ChunkPool,
                                     internal val bandwidthMeterHandler: BandwidthMeterHandler?)
    : PanamaInteractor,
        AutoCloseable {
    override fun name() = "HttpRequestInteractor"

    /**
     * Parent of every request coroutine. As a SupervisorJob, one child's failure does not cancel
     * its siblings.
     */
    private val supervisor: CompletableJob = SupervisorJob()
    /**
     * Maps request id to its job. It is concurrent because JavascriptInterface calls arrive on the
     * WebView bridge thread while jobs remove themselves from coroutine threads.
     */
    private val store = ConcurrentHashMap<String, Job>()

    @JavascriptInterface
    fun abort(requestId: String) {
        // Removing first means an unknown or already finished id yields null and nothing is
        // cancelled. Cancelling a job reaches the OkHttp call through invokeOnCancellation.
        store.remove(requestId)?.cancel()
    }

    override fun close() {
        supervisor.cancel()
        store.clear()
    }

    internal fun loadResponseBody(body: ResponseBody): Array<ByteBuffer?> {
        // The declared content length, or the buffered body size when none is declared, decides
        // how many chunks are allocated up front.
        val bodySource = body.source()
        // request(Long.MAX_VALUE) makes Okio read until end of stream, so the whole body is
        // buffered in memory and buffer.size is its full length.
        if (body.contentLength() < 0) bodySource.request(Long.MAX_VALUE)
        val responseSize = if (body.contentLength() < 0) bodySource.buffer.size.toInt() else body.contentLength().toInt()
        val buffers = chunkPool.allocate(responseSize)
        try {
            val source: ReadableByteChannel = bodySource
            for (bufferIndex in buffers.indices) {
                val buffer = chunkPool.borrow()
                buffers[bufferIndex] = buffer
                // Fills each borrowed chunk until it has no room left or read returns 0 or -1 at
                // end of stream.
                while (buffer.hasRemaining()) {
                    if (source.read(buffer) <= 0) break
                }
                // flip sets the limit to the bytes written and the position to 0, so remaining()
                // later gives each chunk's filled length.
                buffer.flip()
            }
            return buffers
        } catch (e: Exception) {
            // Returns the borrowed chunks to the pool before rethrowing, so a failed read does not
            // keep them out of it.
            chunkPool.recycle(buffers)
            throw e
        }
    }

    @JavascriptInterface
    fun getBinaryData(requestId: String, url: String, encodedHeaders: String) {
        // LAZY start lets the job be put in store before its body runs. Otherwise a request that
        // ends at once could run its finally remove before the put, leaving a stale entry that
        // abort would find.
        val job = GlobalScope.launch(context + supervisor, CoroutineStart.LAZY) {
            try {
                // Built before the inner try because its catch clauses put request into the error
                // details. If building throws, only the finally runs and no JS response is sent.
                val request = requestFactory.buildGetRequest(url, encodedHeaders)
                try {
                    val call = callFactory.newCall(request)
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> ${call.request()}",
                                null, arrayOf(LogScope.HTTP))
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }
                    // Bridges the OkHttp callback to a suspending call. If abort or close cancels
                    // the job, the pending call is cancelled too. The result is unwrapped with
                    // getOrThrow so that the catch clauses below choose the JS response.
                    val binaryData = suspendCancellableCoroutine<ExecutionResult<BinaryData>> { cont ->
                        cont.invokeOnCancellation { call.cancel() }
                        val callStartMs = System.currentTimeMillis()
                        call.enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                if (Logger.shouldLog(LogLevel.DEBUG)) {
                                    val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                                            "Exception while executing request -> ${call.request()}",
                                            e, arrayOf(LogScope.HTTP))
                                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                                }
                                cont.resume(ExecutionResult.failure(e))
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // Taken when the response headers arrive, before loadResponseBody
                                // reads the body, so the measured duration ends here.
                                val callEndMs = System.currentTimeMillis()
                                // Held outside response.use so the cancellation handler passed to
                                // resume can recycle the chunks when the coroutine was already
                                // cancelled and the value is discarded.
                                var loaded: Array<ByteBuffer?>? = null
                                try {
                                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                                                "Successful response -> $response", null, arrayOf(LogScope.HTTP))
                                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                                    }
                                    cont.resume(
                                            ExecutionResult.success(
                                                    response.use {
                                                        val callDurationMs = callEndMs - callStartMs
                                                        val callMetaData = CallMetaData(callDurationMs)
                                                        // Only 200 and 206 yield data. Any other code throws
                                                        // UnexpectedCdnResponseCodeException with the body
                                                        // text, or with the code description when there is
                                                        // no body. The catch below turns that exception into
                                                        // a failure result.
                                                        when (response.code) {
                                                            HttpURLConnection.HTTP_OK,
                                                            HttpURLConnection.HTTP_PARTIAL -> {
                                                                val body = response.body!!
                                                                val buffers = loadResponseBody(body)
                                                                loaded = buffers
                                                                // With no declared length the chunk contents are
                                                                // summed: chunks holding 4096 and 100 bytes give
                                                                // 4196. Otherwise the declared length is used.
                                                                val bytesLoaded = if (body.contentLength() < 0) buffers.sumOf { it?.remaining() ?: 0 } else body.contentLength().toInt()
                                                                bandwidthMeterHandler?.onTransferEnd(bytesLoaded.toLong(),
                                                                        callMetaData.durationMs, BandwidthMeterHandler.Target.PURE)
                                                                BinaryData(chunks = buffers, size = bytesLoaded)
                                                            }
                                                            else -> throw UnexpectedCdnResponseCodeException(response.request,
                                                                    response.code,
                                                                    response.body?.string() ?: response.code.codeDescription())
                                                        }
                                                    })) { _ -> loaded?.let { chunkPool.recycle(it) } }
                                } catch (e: Exception) {
                                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                                        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                                                "Exception while processing response -> $response",
                                                e, arrayOf(LogScope.HTTP))
                                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                                    }
                                    // Reading and status-check errors resume as a failure, so the
                                    // suspended coroutine still resumes and getOrThrow rethrows
                                    // them to the handlers below.
                                    cont.resume(ExecutionResult.failure(e))
                                }
                            }
                        })
                    }.getOrThrow()
                    // Stored first so the id handed to JS already refers to data in
                    // BinaryDataStore.
                    binaryDataStore.add(binaryData)
                    httpRequestHandler.successfulResponse(requestId, binaryData.id, binaryData.size)
                } catch (e: UnexpectedCdnResponseCodeException) {
                    // Reported only if the coroutine context carries a CoroutineExceptionHandler.
                    // JS then gets the CDN's own status code and body.
                    val exceptionHandler = coroutineContext[CoroutineExceptionHandler]
                    exceptionHandler?.handleException(coroutineContext, e)
                    httpRequestHandler.unsuccessfulResponse(requestId, e.code, e.body)
                } catch (e: SocketTimeoutException) {
                    val exceptionHandler = coroutineContext[CoroutineExceptionHandler]
                    exceptionHandler?.handleException(coroutineContext, CdnRequestException("CDN request exception", "Request:$request", e))
                    // Timeouts reach JS as 504, with the exception class and message.
                    httpRequestHandler.unsuccessfulResponse(requestId, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, "${e.javaClass.name}: ${e.message}")
                } catch (e: CancellationException) {
                    // Do nothing if it's a cancellation
                } catch (e: Exception) {
                    val exceptionHandler = coroutineContext[CoroutineExceptionHandler]
                    exceptionHandler?.handleException(coroutineContext, CdnRequestException("CDN request exception", "Request:$request", e))
                    // Any other failure, including IO errors from OkHttp and from chunk reading,
                    // is reported as 502.
                    httpRequestHandler.unsuccessfulResponse(requestId, HttpURLConnection.HTTP_BAD_GATEWAY, "${e.javaClass.name}: ${e.message}")
                }
            } finally {
                // Runs on success, failure and cancellation and removes the entry under requestId.
                // After abort the entry is already gone and the remove does nothing.
                store.remove(requestId)
            }
        }
        store[requestId] = job
        job.start()
    }
}
