/*
 * Runs the backend setup calls for a session: activation, injected configuration and availability
 * zone. The first two build a JSON POST from SessionInformation and pass the builder lambda to
 * executeZonedHttpRequest; the zone call passes a prebuilt URI to executeHttpRequest. All three
 * use the same endlessSequence arguments and getOrThrow, so a failure reaches the caller as an
 * exception. The request builders read the backend URL from the DnaCoroutineContext of the calling
 * coroutine. The zone call stores its parsed result back into that context.
 */
package io.dravoza.dna.core.context.loader

import android.os.Build
import io.dravoza.dna.core.backend.buildAvailabilityZoneRequest
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.http.circuitbreaker.executeZonedHttpRequest
import io.dravoza.dna.core.State
import io.dravoza.dna.core.utils.addPathSegment
import io.dravoza.dna.core.utils.loadBodyString
import kotlin.coroutines.coroutineContext
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Media type for every POST body built below.
 */
val JSON = "application/json".toMediaTypeOrNull()

/**
 * The request is passed as a lambda rather than a built Request, so executeZonedHttpRequest
 * decides when to build it.
 */
internal suspend fun activatorRequest(factory: Call.Factory, information: SessionInformation) =
    executeZonedHttpRequest(factory, endlessSequence(10000L, 300000L, 2.0, 2.4), { buildActivationRequest(information) }) { response ->
        when (response.code) {
            200 -> {
                val body = response.loadBodyString()

                // Any exception from JSONObject or parseActivationRules is rethrown as
                // InvalidResponseBodyException that carries the raw body.
                try {
                    parseActivationRules(JSONObject(body))
                } catch (e: Exception) {
                    throw InvalidResponseBodyException(message = "$response, body=$body", cause = e)
                }
            }

            // Only 401 and 403 get their own ActivationException with a State; any other non-200
            // code is an UnexpectedResponseCodeException.
            401 -> throw ActivationException(State.INVALID_DRAVOZA_KEY, "You dravozaKey is not valid, Please contact the support")
            403 -> throw ActivationException(State.UNAUTHORISED_DRAVOZA_KEY, "Access denied to dravoza services")

            else -> throw UnexpectedResponseCodeException(details = "$response")
        }
    }.getOrThrow()

/**
 * Body fields are dravozaKey, bundleId, property, content and a nested deviceInfo object; model is
 * sent as "MODEL-MANUFACTURER".
 */
internal suspend fun buildActivationRequest(information: SessionInformation): Request {
    val deviceInfo = JSONObject()
        .put("osName", "android")
        .put("osVersion", Build.VERSION.SDK_INT.toString())
        .put("arch", Build.CPU_ABI)
        .put("model", Build.MODEL + "-" + Build.MANUFACTURER)
        .put("sdkVersion", "3.23.0")


    val body = JSONObject()
        .put("dravozaKey", information.dravozaKey)
        .put("bundleId", information.bundleId)
        .put("property", information.property)
        .put("content", information.media.contentId)
        .put("deviceInfo", deviceInfo)
        .toString()

    // The !! throws NullPointerException unless the calling coroutine carries a
    // DnaCoroutineContext.
    val dnaContext = coroutineContext[DnaCoroutineContext]!!
    val url = dnaContext.backendUrl.addPathSegment("distributor/v1/config/native")

    return Request.Builder()
        .post(body.toRequestBody(JSON))
        .url(url)
        .build()
}

/**
 * Unlike the activation request, device fields sit at the top level, a modules object is added and
 * an auth header is set.
 */
internal suspend fun buildInjectedConfRequest(information: SessionInformation): Request {
    val modules = JSONObject()
        .put("and-sdk", "3.23.0")
        .put("peer-agent", "5.33.1")

    val body = JSONObject()
        .put("dravozaKey", information.dravozaKey)
        .put("deviceFamily", "android")
        .put("content", information.media.contentId)
        .put("property", information.property)
        .put("device", Build.MODEL + "-" + Build.MANUFACTURER)
        .put("modules", modules)
        .toString()

    val dnaContext = coroutineContext[DnaCoroutineContext]!!

    val url = dnaContext.backendUrl.addPathSegment("distributor/v1/injectedConf2")

    return Request.Builder()
        .post(body.toRequestBody(JSON))
        .apply {
            // Inside with, this is the pair, so this@apply is needed to reach the builder; first
            // is the header name and second its value.
            with(information.peerInfos.authHTTPHeaderFromPeerToken()) {
                this@apply.addHeader(first, second)
            }
        }
        .url(url)
        .build()
}

/**
 * Every code other than 200 fails the same way; there is no per-code handling here.
 */
internal suspend fun injectedConfRequest(factory: Call.Factory, information: SessionInformation) =
    executeZonedHttpRequest(factory, endlessSequence(10000L, 300000L, 2.0, 2.4), { buildInjectedConfRequest(information) }) { response ->
        if (response.code != 200) {
            throw UnexpectedResponseCodeException(details = "$response")
        }

        val body = response.loadBodyString()

        try {
            parseInjectedConf(JSONObject(body))
        } catch (e: Exception) {
            throw InvalidResponseBodyException(message = "$response, body=$body", cause = e)
        }
    }.getOrThrow()

/**
 * Unlike the other calls, the request is a URI built from dravozaKey and contentId.
 */
internal suspend fun loadAvailabilityZone(factory: Call.Factory, information: SessionInformation) {
    val uri = buildAvailabilityZoneRequest(information.dravozaKey, information.media.contentId)

    val zone = executeHttpRequest(factory, endlessSequence(10000L, 300000L, 2.0, 2.4), uri) { response: Response ->
        if (response.code != 200) {
            throw UnexpectedResponseCodeException(details = "$response")
        }

        val body = response.loadBodyString()

        try {
            parseAvailabilityZone(JSONObject(body))
        } catch (e: Exception) {
            throw InvalidResponseBodyException(message = "$response, body=$body", cause = e)
        }
    }.getOrThrow()

    // The safe call means that without a DnaCoroutineContext the zone is fetched and parsed but
    // not stored.
    coroutineContext[DnaCoroutineContext]?.updateAvailabilityZone(zone)
}
