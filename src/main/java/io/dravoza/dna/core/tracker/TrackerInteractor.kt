/*
 * Exposes three tracker POST calls, /init, /sources and /bye, to a WebView's JavaScript through
 * TrackerInteractor's @JavascriptInterface methods. Each call launches a coroutine in GlobalScope
 * with the injected context, reports the attempt to TrackerHandler, then runs
 * executeZonedHttpRequest, which gets its request from buildTrackerRequest and passes the response
 * to a block that reports results or failures back to the handler. Each endpoint keeps its own
 * Job: a new call cancels the previous job of the same kind, closeConnection also cancels a
 * pending askPeer job, and close() cancels all three.
 */
package io.dravoza.dna.core.tracker

import android.webkit.JavascriptInterface

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.PeerIdNToken
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.executeZonedHttpRequest
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.addPathSegment
import io.dravoza.dna.core.utils.loadBodyString

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

// Writes a debug log under the MISC scope; the message is only built when debug logging is enabled.
private inline fun logDebug(message: () -> String) {
    val scopes = arrayOf(LogScope.MISC)
    if (Logger.shouldLog(LogLevel.DEBUG)) {
        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, message(), null, scopes)
        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
    }
}

@DnaBean
internal class TrackerInteractor(
    private val callFactory: Call.Factory,
    internal val trackerHandler: TrackerHandler,
    private val delaySequence: Sequence<Long>,
    private val context: CoroutineContext,
    private val trackerPath: String,
    peerInfos: PeerIdNToken
) : PanamaInteractor, java.lang.AutoCloseable {
    /**
     * Each job field holds the latest launched request for its endpoint, so it can be cancelled by
     * the next call of that kind or by close().
     */
    private var trackerConnectionRequest: Job? = null
    private var askPeerRequest: Job? = null
    private var closeRequest: Job? = null

    private val JSON = "application/json".toMediaTypeOrNull()
    /**
     * Built once at construction from the peer token, so every request sends the same auth header.
     */
    internal val headers = mapOf(peerInfos.authHTTPHeaderFromPeerToken())

    internal suspend fun buildTrackerRequest(path: String, headers: Map<String, String>, requestBody: String): Request {
        // The !! throws if the calling coroutine context lacks a DnaCoroutineContext element, so
        // this must run inside a coroutine that carries one.
        val url = coroutineContext[DnaCoroutineContext.Key]!!.backendUrl.addPathSegment(trackerPath, path)
        return Request.Builder()
            .post(requestBody.toRequestBody(JSON))
            .apply {
                // addHeader appends instead of replacing, so duplicate header names would all be
                // sent.
                headers.forEach {
                    this.addHeader(it.key, it.value)
                }
            }
            .url(url)
            .build()
    }

    @JavascriptInterface
    fun createConnection(requestBody: String) {
        logDebug { "[TRACKER] /init $requestBody" }
        // Cancelling first means a repeated call to /init drops the earlier job instead of running
        // both under one tracked reference.
        trackerConnectionRequest?.cancel()
        trackerConnectionRequest = GlobalScope.launch(context) {
            // The handler gets the body length in UTF-16 characters, not the encoded byte count.
            trackerHandler.requestAttempt(requestBody.length)
            executeZonedHttpRequest(
                factory = callFactory,
                delays = delaySequence,
                requestProvider = { buildTrackerRequest("/init", headers, requestBody) },
                block = {
                    logDebug { "[TRACKER] /init $it" }
                    if (it.code != 200) {
                        // The handler is told of the failure before the exception leaves the block
                        // and reaches executeZonedHttpRequest.
                        trackerHandler.requestFailure()
                        throw UnexpectedResponseCodeException(details = "$it -> requestBody: $requestBody")
                    }

                    val body = it.loadBodyString()
                    logDebug { "[TRACKER] /init $body" }
                    trackerHandler.connectionCreated(body)
                }
            )
        }
    }

    @JavascriptInterface
    fun askPeer(requestBody: String) {
        logDebug { "[TRACKER] /sources $requestBody" }
        askPeerRequest?.cancel()
        askPeerRequest = GlobalScope.launch(context) {
            trackerHandler.requestAttempt(requestBody.length)
            executeZonedHttpRequest(
                factory = callFactory,
                delays = delaySequence,
                requestProvider = { buildTrackerRequest("/sources", headers, requestBody) },
                block = {
                    logDebug { "[TRACKER] /sources $it" }
                    when (it.code) {
                        200 -> {
                            val body = it.loadBodyString()
                            logDebug { "[TRACKER] /sources $body" }
                            trackerHandler.askPeerSuccess(body)
                        }
                        // A 401 is treated as an expected refusal: the handler is notified, with
                        // no requestFailure call and no exception.
                        401 -> trackerHandler.askPeerFailure()
                        else -> {
                            trackerHandler.requestFailure()
                            throw UnexpectedResponseCodeException(details = "$it -> requestBody: $requestBody")
                        }
                    }
                }
            )
        }
    }

    @JavascriptInterface
    fun closeConnection(requestBody: String) {
        logDebug { "[TRACKER] /bye $requestBody" }
        // Closing also cancels a pending /sources request, but a pending /init job is left
        // running.
        askPeerRequest?.cancel()
        closeRequest?.cancel()
        closeRequest = GlobalScope.launch(context) {
            trackerHandler.requestAttempt(requestBody.length)
            executeZonedHttpRequest(
                factory = callFactory,
                delays = emptySequence(),
                requestProvider = { buildTrackerRequest("/bye", headers, requestBody) },
                block = {
                    if (it.code == 400) {
                        throw UnexpectedResponseCodeException(details = "$it -> requestBody: $requestBody")
                    }
                }
            )
        }
    }

    override fun name() = "TrackerInteractor"

    /**
     * Cancels all three jobs; the handler and the call factory are left as they are.
     */
    override fun close() {
        trackerConnectionRequest?.cancel()
        askPeerRequest?.cancel()
        closeRequest?.cancel()
    }
}
