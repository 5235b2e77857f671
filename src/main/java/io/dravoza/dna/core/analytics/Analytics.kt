/*
 * Builds an authenticated JSON POST from a body that subclasses supply, then sends it without
 * making the caller wait. send builds the request in the calling coroutine, which must carry a
 * DnaCoroutineContext for the base data URL. It then launches executeHttpRequest on GlobalScope
 * under this instance's supervisor plus the given context. close cancels that supervisor, and with
 * it any sends still running.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.addPathSegment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Subclasses supply only the payload through buildRequestBody; the path, auth header, retry delays
 * and call factory are fixed per instance.
 */
abstract class Analytics(
    private val context: CoroutineContext,
    private val callFactory: Call.Factory,
    private val retryDelaySequence: Sequence<Long>,
    private val targetPath: String,
    private val authHeader: Pair<String, String>
) : AutoCloseable {

    /**
     * A Supervisor ensures that children job fails are handled by the child
     * and not the parent. This is what we want, as a failed analytics job should
     * have no effect on the parent.
     */
    private val supervisor = SupervisorJob()

    companion object {
        @JvmStatic
        val JSON: MediaType? = "application/json".toMediaTypeOrNull()
    }

    internal suspend fun buildAnalyticsRequest(): Request {
        // A null body ends here with IllegalStateException; send catches it through runCatching,
        // so nothing is launched.
        val requestBody = (buildRequestBody() ?: error("Analytics request body is null")).toString()

        // Precondition: the calling coroutine's context must hold a DnaCoroutineContext, otherwise
        // !! throws NullPointerException, which send also swallows.
        val dataUrl = coroutineContext[DnaCoroutineContext.Key]!!.dataUrl
        val targetUrl: HttpUrl = dataUrl.addPathSegment(targetPath)

        Logger.debug({ "Analytics payload -> targetUrl:$targetPath requestBody:$requestBody" }, LogScope.ANALYTICS)

        val request = Request.Builder()
            .post(requestBody.toRequestBody(JSON))
            .addHeader(authHeader.first, authHeader.second)
            .url(targetUrl)
            .build()

        Logger.debug({ "Analytics request -> $request" }, LogScope.ANALYTICS)
        // Called with the finished request, so the QA log sees the same URL, header and body that
        // will be sent.
        QALogging.Analytics.logAnalytics(this, request)

        return request
    }

    abstract suspend fun buildRequestBody(): JSONObject?

    override fun close() {
        // Cancelling the supervisor cancels every coroutine that send launched under it;
        // coroutines launched by later send calls are cancelled at once.
        supervisor.cancel()
    }

    open suspend fun send() {
        // Only request building is guarded: if it throws, send returns normally and no HTTP call
        // is launched.
        runCatching {
            buildAnalyticsRequest()
        }.onSuccess { request ->

            /**
             * Start concurrent coroutine and return immediately
             */
            GlobalScope.launch(this.context + supervisor) {
                // Call factory and retry delays go to executeHttpRequest unchanged; the lambda
                // receives the response and signals failure only by throwing.
                executeHttpRequest(
                    callFactory,
                    retryDelaySequence,
                    request,
                    { response ->
                        Logger.debug({ "Analytics response $response" }, LogScope.ANALYTICS)

                        /**
                         * Throw exception because Success status codes are limited to [200,300)
                         * @see [okhttp3.Response.isSuccessful]
                         * 408 - Request Timeout
                         * 500 - Internal Server Error
                         * 503 - Service Unavailable
                         * 504 - Gateway Timeout
                         *
                         * The request can be repeated afterwards.
                         */
                        when (response.code) {
                            // Any other code, such as 404 or 502, leaves the handler without an
                            // exception.
                            408, 500, 503, 504 -> throw UnexpectedResponseCodeException(
                                "Analytics Request failed with response code ${response.code}"
                            )
                        }
                    }
                )
            }
        }
    }
}
