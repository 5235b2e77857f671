/*
 * Turns backend response JSON into typed settings: activation rules, an availability zone and
 * injected configuration. parseActivationRules reads the top-level fields itself. It then passes
 * the same object to the private helpers for backend paths, property parameters and backend
 * counts, and builds ActivationRules from the results. Required keys throw when absent, while
 * optional ones fall back to fixed defaults. parseInjectedConf changes the body it is given by
 * removing the NATIVE entry from the peer-agent config.
 */
package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.utils.merge
import io.dravoza.dna.core.utils.parseConfigurations

import org.json.JSONObject

internal fun parseActivationRules(responseBody: JSONObject): ActivationRules {
    // A body without "bypassed" is treated as bypassed.
    val bypassed = responseBody.optBoolean("bypassed", true)
    // With null as the fallback, a missing key comes back as null, which the elvis turns into an
    // IllegalArgumentException. peerId is checked before token, so a body missing both reports
    // peerId.
    val peerId = responseBody.optString("peerId", null) ?: throw IllegalArgumentException("Invalid activator response body. key \"peerId\" not found")
    val token = responseBody.optString("token", null) ?: throw IllegalArgumentException("Invalid activator response body. key \"token\" not found")
    val backendPaths = parseBackendPaths(responseBody)
    val propertyParameters = parsePropertyParameters(responseBody)
    val backendCounts = parseBackendCounts(responseBody)
    return ActivationRules(bypassed, backendPaths, propertyParameters, backendCounts, peerId, token)
}

/**
 * Reads the zone from the "path" key. A missing key gives an empty string, and a value that is
 * empty after trimming throws InvalidResponseBodyException with the whole body in its message.
 */
internal fun parseAvailabilityZone(responseBody: JSONObject): String {
    return responseBody
        .optString("path")
        .trim()
        .takeIf { it.isNotBlank() }
        ?: throw InvalidResponseBodyException("Missing availability zone from response body=$responseBody")
}

private fun parseBackendCounts(responseBodyObject: JSONObject): BackendCounts {
    val backendCountsObject = responseBodyObject.optJSONObject("backendCounts")
    // Without a backendCounts object, contentActivated is false and usageQuotaReached is true, the
    // same defaults used when only the key is absent.
    val contentActivated = backendCountsObject?.optBoolean("contentActivated", false) ?: false
    val usageQuotaReached = backendCountsObject?.optBoolean("usageQuotaReached", true) ?: true
    return BackendCounts(contentActivated, usageQuotaReached)
}

private fun parseBackendPaths(responseBodyObject: JSONObject): BackendPaths {
    val backendPathsObject = responseBodyObject.optJSONObject("backendPaths")
        ?: throw IllegalArgumentException("Invalid activator response body. key \"backendPaths\" not found")
    val trackerPath = backendPathsObject.optString("trackerPath", null) ?: throw IllegalArgumentException("Invalid activator response body. key \"trackerPath\" not found")
    val signalingPath = backendPathsObject.optString("signalingPath", null) ?: throw IllegalArgumentException("Invalid activator response body. key \"signalingPath\" not found")
    val klaraPath = backendPathsObject.optString("klaraPath", null) ?: throw IllegalArgumentException("Invalid activator response body. key \"klaraPath\" not found")
    return BackendPaths(trackerPath, signalingPath, klaraPath)
}

internal fun parseInjectedConf(responseBody: JSONObject): InjectedConf {
    val andSdk = responseBody.optJSONObject("and-sdk")
    val andConfig = andSdk?.optJSONObject("config") ?: JSONObject()
    val peerAgent = responseBody.optJSONObject("peer-agent") ?: JSONObject()

    val nativeConf = NativeConf()
    andConfig.parseConfigurations(nativeConf)
    // NATIVE is removed from the response's own peer-agent config before the merge, so it never
    // reaches peerAgentConfiguration and the caller's JSONObject is modified.
    peerAgent.optJSONObject("config")?.remove("NATIVE")
    nativeConf.peerAgentConfiguration.merge(peerAgent)

    // Both labels fall back to "UNDEFINED" when their config or key is absent.
    val javascriptConfLabel = peerAgent.optJSONObject("config")?.optString("CONF_LABEL", "UNDEFINED") ?: "UNDEFINED"
    val nativeConfLabel = andConfig.optString("CONF_LABEL", "UNDEFINED") ?: "UNDEFINED"
    return InjectedConf(javascriptConfLabel, nativeConfLabel, nativeConf)
}

private fun parsePropertyParameters(responseBodyObject: JSONObject): CustomerProperties {
    val propertyParametersObject = responseBodyObject.optJSONObject("propertyParameters")
    // Without a propertyParameters object, every nullable field is null and the rest take the
    // defaults shown. With the object present, an absent string key reads as an empty string, an
    // absent boolean as false, and an absent superSeederRatio as NaN.
    return CustomerProperties(
        name = propertyParametersObject?.optString("name"),
        detectRangeRequest = propertyParametersObject?.optBoolean("detectRangeRequest"),
        mobileBrowserEnabled = propertyParametersObject?.optBoolean("mobileBrowserEnabled"),
        activationRatio = propertyParametersObject?.optDouble("activationRatio", 0.0) ?: 0.0,
        ssaiEnabled = propertyParametersObject?.optBoolean("ssaiEnabled"),
        ssaiProvider = propertyParametersObject?.optString("ssaiProvider"),
        blacklistedSsaiOrigins = "",
        superSeederRatio = propertyParametersObject?.optDouble("superSeederRatio"),
        cellularOtherUpload = propertyParametersObject?.optBoolean("cellularOtherUpload", false) ?: false,
        cellularOtherDownload = propertyParametersObject?.optBoolean("cellularOtherDownload", true) ?: true,
        wifiEthernetUpload = propertyParametersObject?.optBoolean("wifiEthernetUpload", true) ?: true,
        wifiEthernetDownload = propertyParametersObject?.optBoolean("wifiEthernetDownload", true) ?: true,
        ssaiOptions = propertyParametersObject?.optJSONObject("ssaiOptions")
    )
}
