package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.utils.copyInto
import io.dravoza.dna.core.utils.startIndexOfNextLine

import org.json.JSONObject

internal class PlaylistManifestProcessor(private val absoluteUrlLineProcessor: LineProcessor,
                                         private val customPlaylistHeaderLoader: PlaylistHeaderProcessor? = null) :
    ManifestProcessor, AnalyticsReporter, ManifestInfoProvider {

    /**
     * Set on the first call, so isLive reflects only the first manifest processed, even if later
     * ones end differently.
     */
    private var lazyInit = false
    override var isLive = false
        private set

    override fun processManifest(manifest: String): String {

        var lastIndex = 0
        if (!lazyInit) {
            isLive = isLiveManifest(manifest)
            lazyInit = true
        }

        val baseStringBuilder = StringBuilder(manifest.length)
        // The header processor has already written the header into the builder; starting both
        // indexes at its return value keeps that text from being copied twice.
        var cursorIndex = if (isLive && customPlaylistHeaderLoader != null) {
            customPlaylistHeaderLoader.processHeaderLines(manifest, baseStringBuilder)
        } else {
            0
        }
        lastIndex = cursorIndex

        while (cursorIndex < manifest.length) {
            // Only positions the cursor lands on are tested, and otherwise the cursor moves by
            // startIndexOfNextLine, so a URL in the middle of a line is not matched.
            if (httpOrHttps(manifest, cursorIndex)) {
                manifest.copyInto(baseStringBuilder, lastIndex, cursorIndex)
                // The processor writes the replacement and returns the index after the line, which
                // is both the next copy start and the next cursor.
                lastIndex = absoluteUrlLineProcessor.processLine(baseStringBuilder, manifest, cursorIndex)
                cursorIndex = lastIndex
            } else {
                cursorIndex = manifest.startIndexOfNextLine(cursorIndex)
            }
        }

        /* If no line was modified manifest initial reference is directly returned without any additional copy */
        return if (lastIndex != 0 || cursorIndex < manifest.length) {
            // Appends whatever follows the last handled line.
            manifest.copyInto(baseStringBuilder, lastIndex, cursorIndex)
            baseStringBuilder.toString()
        } else {
            // Don't need to copy
            manifest
        }
    }

    /**
     * The same "live" flag goes into all three payloads.
     */
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.put("live", isLive)
    }

    override fun appendConnectionAnalytics(connectionPayload: JSONObject) {
        connectionPayload.put("live", isLive)
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.put("live", isLive)
    }
}
