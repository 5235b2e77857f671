package io.dravoza.dna.core

import android.content.Context
import io.dravoza.dna.core.context.DnaContext
import io.dravoza.dna.core.context.DnaContextFactory
import io.dravoza.dna.core.stream.generateDefaultContentId
import io.dravoza.dna.core.utils.Lookup
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * One playback session: the player plays manifestUrl, served by the SDK's local proxy, which takes
 * the segments from peers or from the CDN. Opened with
 * `DnaClient.newBuilder(context, playerInteractor).configure { it.latency(10).start(url) }`.
 */
class DnaClient internal constructor(private val dnaContext: DnaContext) : AutoCloseable {

    /** The local URL of the manifest, for the player. */
    val manifestUrl: String
        get() = dnaContext.sessionInformation.media.localManifestUrl.toString()

    /** Reports the session's state and byte counts to the callback. */
    fun fetchStats(informationCallback: InformationCallback) {
        dnaContext.analyticsService?.getPublicAnalytics(informationCallback)
    }

    override fun close() {
        dnaContext.close()
    }

    private class Builder(
        private val context: Context,
        private val playerInteractor: PlayerInteractor,
        private val dravozaKey: String
    ) : Configure {
        private var latency = 0
        private var contentId: String? = null
        private var dravozaSiteId: String? = null
        private var routerUrl = DEFAULT_ROUTER_URL
        private var qosModule: QosModule? = null
        private var bandwidthListener: BandwidthListener? = null

        override fun latency(latency: Int) = apply { this.latency = latency }
        override fun contentId(contentId: String) = apply { this.contentId = contentId }
        override fun dravozaSiteId(dravozaSiteId: String) = apply { this.dravozaSiteId = dravozaSiteId }
        override fun routerUrl(routerUrl: String) = apply { this.routerUrl = routerUrl }
        override fun qosModule(qosModule: QosModule) = apply { this.qosModule = qosModule }
        override fun bandwidthListener(bandwidthListener: BandwidthListener) = apply { this.bandwidthListener = bandwidthListener }

        override fun configure(block: (OptionalConfigBuilder) -> DnaClient): DnaClient = block(this)

        override fun start(manifestUrl: String): DnaClient {
            val url = manifestUrl.toHttpUrl()
            val dnaContext = DnaContextFactory.initContext(dravozaKey, latency,
                generateDefaultContentId(url, contentId), dravozaSiteId, routerUrl.toHttpUrl(), url,
                System.currentTimeMillis(), context, playerInteractor, qosModule, bandwidthListener)
            // The module reports the playback start that loads the session's configuration.
            qosModule?.setPlaybackListener(dnaContext)
            return DnaClient(dnaContext)
        }
    }

    companion object {
        const val DEFAULT_ROUTER_URL = "https://backend.dna-delivery.com"

        /** The key is read from the app's dna.properties when none is given. */
        @JvmStatic
        @JvmOverloads
        fun newBuilder(context: Context, playerInteractor: PlayerInteractor, dravozaKey: String? = null): Configure =
            Builder(context, playerInteractor, dravozaKey ?: Lookup.dravozaKey(context).orEmpty())
    }
}
