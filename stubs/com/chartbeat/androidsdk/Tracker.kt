// Stand-in for the Chartbeat Android SDK (not served by the registry): only the members the app
// calls. Once set up, each view and each interaction sends a ping to the collect URL (system
// property chartbeat.collect.url, default Chartbeat's ping host), on one background thread.
package com.chartbeat.androidsdk

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

object Tracker {
    private val executor = Executors.newSingleThreadExecutor()
    private var accountId: String? = null
    private var domain: String? = null
    private var viewId: String? = null
    private var title: String? = null
    private var paused = false

    @JvmStatic
    fun setupTracker(accountId: String, domain: String, context: Context) {
        this.accountId = accountId
        this.domain = domain
    }

    @JvmStatic
    fun stopTracker() {
        accountId = null
        viewId = null
    }

    @JvmStatic
    fun trackView(context: Context, viewId: String, title: String) {
        this.viewId = viewId
        this.title = title
        paused = false
        ping()
    }

    @JvmStatic
    fun userInteracted() {
        if (!paused) ping()
    }

    @JvmStatic
    fun pauseTracker() {
        paused = true
    }

    private fun ping() {
        val account = accountId ?: return
        val view = viewId ?: return
        val base = System.getProperty("chartbeat.collect.url")?.takeIf { it.isNotBlank() } ?: "https://ping.chartbeat.net"
        val url = "$base/ping?g=${enc(account)}&h=${enc(domain.orEmpty())}&p=${enc(view)}&i=${enc(title.orEmpty())}"
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                android.util.Log.w("Chartbeat", "ping not sent: $e")
            }
        }
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")
}
