package io.dravoza.dna.core.analytics

import org.json.JSONException
import org.json.JSONObject

/**
 * Lets a reporter add its fields to up to five analytics payloads: support, stats, control,
 * connection and traffic. Each method defaults to doing nothing, so an implementer overrides only
 * the payloads it contributes to. Any of them may throw `JSONException` while writing.
 */
interface AnalyticsReporter {
    @Throws(JSONException::class)
    fun appendSupportAnalytics(supportPayload: JSONObject) {}
    @Throws(JSONException::class)
    fun appendStatsAnalytics(statsPayload: JSONObject) {}
    @Throws(JSONException::class)
    fun appendControlAnalytics(controlPayload: JSONObject)  {}
    @Throws(JSONException::class)
    fun appendConnectionAnalytics(connectionPayload: JSONObject)  {}
    @Throws(JSONException::class)
    fun appendTrafficAnalytics(trafficPayload: JSONObject)  {}
}
