/*
 * Periodically asks the router for a content's availability zone and stores the parsed result in
 * the DnaCoroutineContext of the running coroutine. start launches a job that alternates
 * ticker.tick() with refreshAvailabilityZone until the ticker reports no further ticks or close
 * cancels the job. Each refresh builds a POST request with buildAvailabilityZoneRequest and runs
 * it through executeHttpRequest with the injected call factory and delay sequence.
 */
package io.dravoza.dna.core.backend

import io.dravoza.dna.core.analytics.Ticker
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.loader.JSON
import io.dravoza.dna.core.context.loader.parseAvailabilityZone
import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.utils.addPathSegment
import io.dravoza.dna.core.utils.loadBodyString
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import okhttp3.RequestBody.Companion.toRequestBody

@DnaBean
internal class AvailabilityZoneRefresher(private val callFactory: Call.Factory,
                                         private val ticker: Ticker,
                                         private val delaySequence: Sequence<Long>,
                                         private val dravozaKey: String,
                                         private val contentId: String,
                                         private val context: CoroutineContext) : AutoCloseable, AutoStartable {

    private var refresherJob: Job? = null

    /**
     * A non-200 code or a body that fails to parse becomes an exception inside the
     * executeHttpRequest block. Only a non-null orNull result updates the context, and if no
     * DnaCoroutineContext is present that value is dropped.
     */
    internal suspend fun refreshAvailabilityZone() {
        val request = buildAvailabilityZoneRequest(dravozaKey, contentId)
        executeHttpRequest(callFactory, delaySequence, request) { response ->
            if (response.code != 200) throw UnexpectedResponseCodeException(details = response.toString())
            response.loadBodyString().let {
                try {
                    parseAvailabilityZone(JSONObject(it))
                } catch (exception: Exception) {
                    throw InvalidResponseBodyException(message = "$response, body=$it", cause = exception)
                }
            }
        }.orNull?.let {
            coroutineContext[DnaCoroutineContext]?.updateAvailabilityZone(it)
        }
    }

    override fun close() {
        refresherJob?.cancel()
    }

    /**
     * The injected context must carry a DnaCoroutineContext, because both the request builder and
     * the update read it from coroutineContext. The first refresh runs after one tick without
     * checking hasNext.
     */
    internal fun refreshJob() = GlobalScope.launch(context) {
        ticker.tick(); refreshAvailabilityZone()
        while (isActive && ticker.hasNext()) {
            ticker.tick(); refreshAvailabilityZone()
        }
    }

    override fun start() {
        refresherJob = refreshJob()
    }
}

suspend fun buildAvailabilityZoneRequest(dravozaKey: String, contentId: String): Request {
    val requestBody = JSONObject()
        .put("dravozaKey", dravozaKey)
        .put("content", contentId)
        .toString()
    // The caller's coroutine context must hold a DnaCoroutineContext; without one the !! throws
    // NullPointerException.
    val url = coroutineContext[DnaCoroutineContext]!!.routerUrl.addPathSegment("router/az")
    return Request.Builder()
        .post(requestBody.toRequestBody(JSON))
        .url(url)
        .build()
}
