package piano

import analytics.PianoBuilder
import android.content.Context
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event

/**
 * The video player's Piano client: sends each event to the site and collect server of its
 * settings, through the app's Piano Analytics instance of that site (analytics.PianoBuilder).
 */
class PianoClient private constructor(private val context: Context) {

    private val sites = mutableMapOf<Pair<Int, String>, PianoAnalytics>()

    fun send(event: PianoEvent, settings: PianoSettings?) {
        settings ?: return
        val analytics = synchronized(sites) {
            sites.getOrPut(settings.siteId to settings.server) {
                PianoBuilder(context, settings.siteId, settings.server).build()
            }
        }
        analytics.sendEvent(Event(event.name, event.params))
    }

    companion object {
        @Volatile
        private var instance: PianoClient? = null

        fun getInstance(context: Context): PianoClient =
            instance ?: synchronized(this) {
                instance ?: PianoClient(context.applicationContext).also { instance = it }
            }
    }
}

/** One Piano event: its name (player.interaction, player.start, ...) and its properties. */
class PianoEvent(val name: String, val params: Map<String, Any>)

/** The site, collect server and visitor of the media's Piano marker. */
class PianoSettings private constructor(val siteId: Int, val server: String, val visitorId: String?) {

    class Builder {
        private var siteId = 0
        private var server = ""
        private var visitorId: String? = null

        fun setSiteId(siteId: Int) = apply { this.siteId = siteId }
        fun setServer(server: String) = apply { this.server = server }
        fun setVisitorId(visitorId: String?) = apply { this.visitorId = visitorId }
        fun build() = PianoSettings(siteId, server, visitorId)
    }
}
