/*
 * Builds a DnaContext for one playback. It picks a random local proxy port and rewrites the
 * manifest URL to point at localhost on that port. It then packs the media and session details
 * into SessionInformation. Before returning, it starts the context's fallback loading job.
 */
package io.dravoza.dna.core.context

import android.content.Context
import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.context.config.Media
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.config.StreamFormat
import java.util.Random
import okhttp3.HttpUrl

internal object DnaContextFactory {

    /**
     * Only the scheme, host and port are replaced. The path and query of the original manifest URL
     * are kept, so the local proxy can serve the same resource.
     */
    private fun generateLocalManifestUrl(originalManifestUrl: HttpUrl, localServerPort: Int): HttpUrl {
        return originalManifestUrl.newBuilder()
            .scheme("http")
            .host("localhost")
            .port(localServerPort)
            .build()
    }

    /**
     * A null module reports "standard", classes under io.dravoza.dna report "plugin", anything
     * else "custom".
     */
    private fun qosModuleType(qosModule: QosModule?): String {
        return when {
            qosModule == null -> "standard"
            qosModule::class.java.name.startsWith("io.dravoza.dna") -> "plugin"
            else -> "custom"
        }
    }

    fun initContext(
        dravozaKey: String,
        segmentDuration: Int,
        contentId: String,
        dravozaSiteId: String?,
        routerUrl: HttpUrl,
        manifestUrl: HttpUrl,
        startTime: Long,
        context: Context,
        playerInteractor: PlayerInteractor,
        qosModule: QosModule?,
        listener: BandwidthListener?
    ): DnaContext {
        val localServerPort = generateProxyPort()
        val dravozaManifestUrl = generateLocalManifestUrl(manifestUrl, localServerPort)
        // The format is detected from the original manifest URL, not the rewritten localhost one.
        val format = StreamFormat.detect(manifestUrl)
        val media = Media(
                contentId,
                manifestUrl,
                dravozaManifestUrl,
                format,
                segmentDuration)

        val dnaContext = DnaContext(
                SessionInformation(
                    dravozaKey = dravozaKey,
                    property = dravozaSiteId,
                    bundleId = context.bundleId(),
                    proxyPort = localServerPort,
                    media = media,
                    qosType = qosModuleType(qosModule)),
                context,
                routerUrl,
                listener,
                playerInteractor,
                qosModule)

        // Started right after construction, so loading still begins after the fallback delay if
        // the player never reports that playback has started.
        dnaContext.triggerPostPlaybackBeanLoadJob()

        return dnaContext
    }

    /**
     * nextInt(200) yields 0 to 199, so the port always falls in 3000 to 3199 inclusive.
     */
    private fun generateProxyPort() = Random().nextInt(200) + 3000


}
