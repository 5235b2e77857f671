/*
 * Fills JSON analytics payloads of five kinds (connection, control, stats, support and traffic)
 * with fields that describe the current session. Each append method first calls
 * enrichSessionInformation to write the shared identity fields, then adds the fields for its own
 * kind. Control, stats and traffic payloads read the timespan for their AnalyticsType from
 * timespanKeeper and reset that type afterwards. The stats payload also turns the state manager's
 * current state into a shutdown cause and a last-payload flag. The support payload groups its
 * settings into named sections through insert.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.Infrastructure
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.stream.generateDefaultContentId
import io.dravoza.dna.core.utils.insert
import org.json.JSONObject

@DnaBean
internal class SessionInformationAnalyticsReporter(
    private val stateManager: StateManager,
    private val sessionInformation: SessionInformation,
    private val infrastructure: Infrastructure,
    private val customerProperties: CustomerProperties,
    private val isStatsSender: Boolean,
    private val isControlSender: Boolean,
    private val stunServers: Array<String>,
    private val timespanKeeper: TimespanKeeper,
    private val dravozaKey: String = sessionInformation.dravozaKey
) : AnalyticsReporter {

    /**
     * Maps the current state to a (reason, stopped) pair and hands both to action; for example
     * TERMINATED gives ("user", true), and any state not listed, such as a running one, gives
     * ("running", false).
     */
    private fun currentState(action: (String, Boolean) -> Unit) {
        when (stateManager.getCurrentState()) {
            State.DEFINITELY_DISABLED -> "watchdog" to true
            State.LOADING_FAILED -> "loadingFailed" to true
            State.TERMINATED -> "user" to true
            else -> "running" to false
        }.apply {
            action(first, second)
        }
    }

    /**
     * Writes into the given payload and returns it through the put chain, though callers ignore
     * the result; the peer id is written under both "token" and "peerId".
     */
    private fun enrichSessionInformation(
        payload: JSONObject
    ) = payload.put("customer", dravozaKey)
        .put("content", sessionInformation.media.contentId)
        .put("platform", "android")
        .put("token", sessionInformation.peerInfos.peerId)
        .put("peerId", sessionInformation.peerInfos.peerId)

    // Joins the entries with commas; an empty array is rejected.
    private fun Array<String>.flattenStringArray(): String {
        // Builds the string by adding one entry per call; for ["a","b","c"], flatRec("a",1) gives
        // "a,b", then "a,b,c", and stops at index 3 because it is past lastIndex 2; tailrec keeps
        // this from growing the stack.
        tailrec fun flatRec(string: String, index: Int): String {
            return if (index > this.lastIndex) {
                string
            } else {
                flatRec("$string,${this[index]}", index + 1)
            }
        }

        return when (size) {
            0 -> throw UnsupportedOperationException("Empty array can't be reduced.")
            else -> flatRec(this[0], 1)
        }
    }

    override fun appendConnectionAnalytics(connectionPayload: JSONObject) {
        connectionPayload.apply {
            enrichSessionInformation(this)
            put("confLabel", sessionInformation.peerAgentConfLabel)
        }
    }

    override fun appendControlAnalytics(controlPayload: JSONObject) {
        controlPayload.apply {
            enrichSessionInformation(this);
            put("integrationTag", "s3.23.0-p3.30.0")
            put("peerAgentVersion", "5.33.1")
            // The CONTROL timespan is read here, and it is reset in also only after every put in
            // apply has finished, so an exception above skips the reset.
            put("timespan", timespanKeeper.timespan(AnalyticsType.CONTROL))
            put("rampUpActivated", true)
            put("confLabel", sessionInformation.peerAgentConfLabel)
            put("sdkConfLabel", sessionInformation.sdkConfLabel)
        }.also {
            timespanKeeper.reset(AnalyticsType.CONTROL)
        }
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.apply {
            enrichSessionInformation(this)
            put("peerAgentVersion", "5.33.1")
            // As with control, the STATS timespan is written before the reset, which runs only if
            // the whole apply block completes.
            put("timespan", timespanKeeper.timespan(AnalyticsType.STATS))
            put("rampUpActivated", true)
            put("sessionDuration", timespanKeeper.sessionDuration())
            put("confLabel", sessionInformation.peerAgentConfLabel)
            put("sdkConfLabel", sessionInformation.sdkConfLabel)
            put("integrationTag", "s3.23.0-p3.30.0")
            // Whatever the state, this always writes shutdownCause and isLastPayload; for example
            // LOADING_FAILED gives "loadingFailed" and true.
            currentState { reason: String, stopped: Boolean ->
                put("shutdownCause", reason)
                put("isLastPayload", stopped)
            }
        }.also {
            timespanKeeper.reset(AnalyticsType.STATS)
        }
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        supportPayload.apply {
            enrichSessionInformation(this)

            put("peerAgentCounter", 1)
            put("controlSender", isControlSender)
            put("statsSender", isStatsSender)
            // The second argument is passed as null.
            put("defaultContentId", generateDefaultContentId(sessionInformation.media.originalUrl, null))
            insert("backend") {
                put(
                    "backendHost",
                    "${infrastructure.backendUrl.host}:${infrastructure.backendUrl.port}"
                )
                put("signalingUrl", infrastructure.signalingPath)
                put("trackerUrl", infrastructure.trackerPath)
            }
            insert("media") {
                put("contentUrl", sessionInformation.media.originalUrl.toString())
                put("latency", sessionInformation.media.latency)
                put("videoFormat", sessionInformation.media.format.name.lowercase())
            }
            insert("native") {
                put("qosModuleType", sessionInformation.qosType)
                put("sdkVersion", "3.23.0")
            }
            insert("properties") {
                // Null properties are written as defaults ("" for names, false for ssaiEnabled,
                // 0.0 for superSeederRatio), so these keys are present even when unset.
                put("requestedProperty", sessionInformation.property ?: "")
                put("usedProperty", customerProperties.name ?: "")
                put("cellularOtherDownload", customerProperties.cellularOtherDownload)
                put("cellularOtherUpload", customerProperties.cellularOtherUpload)
                put("wifiEthernetDownload", customerProperties.wifiEthernetDownload)
                put("wifiEthernetUpload", customerProperties.wifiEthernetUpload)
                put("ssaiEnabled", customerProperties.ssaiEnabled ?: false)
                put("ssaiVariant", customerProperties.ssaiVariant)
                put("superSeederRatio", customerProperties.superSeederRatio ?: 0.0)
                put("activationRatio", customerProperties.activationRatio)
                // Prefers the "label" entry of ssaiOptions, then ssaiProvider, then an empty
                // string.
                put(
                    "ssaiProvider",
                    customerProperties.ssaiOptions?.getString("label")
                        ?: customerProperties.ssaiProvider ?: ""
                )
            }
            insert("srElements") {
                put("confLabel", sessionInformation.peerAgentConfLabel)
                put("sdkConfLabel", sessionInformation.sdkConfLabel)
                put("integrationTag", "s3.23.0-p3.30.0")
                put("peerAgentVersion", "5.33.1")
                put("localNetworkOnly", false)
                // An empty stunServers array makes flattenStringArray throw
                // UnsupportedOperationException, which leaves the support payload only partly
                // filled.
                put("stunUrls", stunServers.flattenStringArray())
            }
        }
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.apply {
            enrichSessionInformation(this)
            // The TRAFFIC timespan goes into the top-level object, and the reset in also runs only
            // after the "dna" section has been added.
            put("timespan", timespanKeeper.timespan(AnalyticsType.TRAFFIC))
            insert("dna") {
                put("peerAgentVersion", "5.33.1")
            }
        }.also {
            timespanKeeper.reset(AnalyticsType.TRAFFIC)
        }
    }
}
