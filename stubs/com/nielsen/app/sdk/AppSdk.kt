// Stand-in for the Nielsen App SDK (not served by the registry): only the members the player's
// NielsenManager calls. It keeps the session (channel, content metadata, playhead) and, when the
// system property nielsen.collect.url is set, sends each step to that collect URL on one
// background thread; the notifier hears of each step.
package com.nielsen.app.sdk

import android.content.Context
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

class AppSdk(context: Context, private val config: JSONObject, private val notifier: IAppNotifier?) {
    private val executor = Executors.newSingleThreadExecutor()
    private var channel: JSONObject? = null
    private var metadata: JSONObject? = null
    private var playhead: Long = -1

    fun play(channelInfo: JSONObject?) {
        channel = channelInfo
        send("play", channelInfo?.optString("channelName").orEmpty())
    }

    fun loadMetadata(contentMetadata: JSONObject?) {
        metadata = contentMetadata
        send("metadata", contentMetadata?.optString("assetid").orEmpty())
    }

    fun setPlayheadPosition(position: Long) {
        playhead = position
        send("playhead", position.toString())
    }

    fun stop() = send("stop", playhead.toString())

    fun end() {
        send("end", playhead.toString())
        metadata = null
        playhead = -1
    }

    private fun send(step: String, value: String) {
        notifier?.onAppSdkEvent(System.currentTimeMillis(), STEPS.indexOf(step), step)
        val base = System.getProperty("nielsen.collect.url")?.takeIf { it.isNotBlank() } ?: return
        val url = "$base/nielsen?appid=${enc(config.optString("appid"))}&step=$step&value=${enc(value)}" +
            "&assetid=${enc(metadata?.optString("assetid").orEmpty())}"
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                android.util.Log.w("Nielsen", "ping not sent: $e")
            }
        }
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    private companion object {
        val STEPS = listOf("play", "metadata", "playhead", "stop", "end")
    }
}
