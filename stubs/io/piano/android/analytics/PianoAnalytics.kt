// Stand-in for the Piano Analytics SDK (not served by the registry): only the members the app calls.
// It keeps the visitor id and the privacy mode in SharedPreferences and posts each event as JSON to
// the configured collect URL, on one background thread.
package io.piano.android.analytics

import android.content.Context
import android.content.SharedPreferences
import io.piano.android.analytics.model.Event
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

class PianoAnalytics private constructor(
    context: Context,
    private val configuration: Configuration
) {
    enum class PrivacyMode(val value: String) { EXEMPT("exempt"), OPTIN("optin"), OPTOUT("optout") }

    fun interface OnGetModelListener {
        fun onGetModel(model: Model)
    }

    fun interface OnGetPrivacyModeListener {
        fun onGetPrivacyMode(privacyMode: String?)
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("piano_analytics_" + configuration.site, Context.MODE_PRIVATE)
    private val executor = Executors.newSingleThreadExecutor()
    private val pendingProperties = mutableListOf<Pair<Map<String, Any?>, Set<String>?>>()

    private val visitorId: String
        get() = preferences.getString(KEY_VISITOR, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_VISITOR, it).apply() }

    private val privacyMode: String
        get() = preferences.getString(KEY_PRIVACY, null) ?: PrivacyMode.OPTIN.value

    fun privacySetMode(mode: String) {
        preferences.edit().putString(KEY_PRIVACY, mode).apply()
    }

    fun privacyGetMode(listener: OnGetPrivacyModeListener) {
        listener.onGetPrivacyMode(privacyMode)
    }

    fun getModel(listener: OnGetModelListener) {
        listener.onGetModel(Model(visitorId, privacyMode))
    }

    /** Adds properties to the next event (of one of the given names, when some are given). */
    @JvmOverloads
    fun setProperties(data: Map<String, Any?>, persistent: Boolean, events: Array<String>? = null) {
        // The persistent flag is ignored: each set of properties is used for one matching event
        // and then dropped, unlike Piano Analytics, where persistent properties stay on all later
        // events.
        synchronized(pendingProperties) { pendingProperties.add(data to events?.toSet()) }
    }

    fun sendEvent(event: Event) {
        val properties = LinkedHashMap<String, Any?>()
        synchronized(pendingProperties) {
            val matching = pendingProperties.filter { it.second == null || event.name in it.second!! }
            matching.forEach { properties.putAll(it.first) }
            pendingProperties.removeAll(matching)
        }
        properties.putAll(event.data)
        properties["visitor_privacy_mode"] = privacyMode
        val hit = JSONObject()
            .put("site", configuration.site)
            .put("idclient", if (privacyMode == PrivacyMode.OPTOUT.value) "OPT-OUT" else visitorId)
            .put("events", JSONArray().put(JSONObject().put("name", event.name).put("data", JSONObject(properties))))
        executor.execute { post(hit.toString()) }
    }

    private fun post(body: String) {
        try {
            val connection = URL(configuration.collectUrl.trimEnd('/') + "/event?s=" + configuration.site)
                .openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            connection.responseCode
            connection.disconnect()
        } catch (e: Exception) {
            // A hit that fails is logged and dropped, with no storing or retry, unlike Piano
            // Analytics, which can keep events offline and send them later.
            android.util.Log.w("PianoAnalytics", "hit not sent: $e")
        }
    }

    companion object {
        private const val KEY_VISITOR = "visitor_id"
        private const val KEY_PRIVACY = "privacy_mode"

        @JvmStatic
        fun init(context: Context, configuration: Configuration): PianoAnalytics =
            PianoAnalytics(context, configuration)
    }
}
