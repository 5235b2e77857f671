/*
 * Rebuilds a main HLS manifest line by line, removing lines where isLatencyTagAtPosition matches
 * and rewriting lines where httpOrHttps matches through the injected line processors. Unchanged
 * text builds up between start and i. It is flushed in one copy before each delegated line and
 * once at the end.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.copyInto
import io.dravoza.dna.core.utils.startIndexOfNextLine

class MainManifestProcessor(
        private val absoluteUrlLineProcessor: LineProcessor,
        private val ignoreLineProcessor: LineProcessor
) : ManifestProcessor {
    override fun processManifest(manifest: String): String {
        val manifestStringBuilder = StringBuilder(manifest.length)
        var start = 0
        var i = 0
        // i only takes values returned by the line processors or startIndexOfNextLine, so both
        // checks run only at those positions.
        while (i < manifest.length) {
            when {
                isLatencyTagAtPosition(manifest, i) -> {
                    manifest.copyInto(manifestStringBuilder, start, i)
                    start = ignoreLineProcessor.processLine(manifestStringBuilder, manifest, i)
                    i = start
                }
                httpOrHttps(manifest, i) -> {
                    manifest.copyInto(manifestStringBuilder, start, i)
                    start = absoluteUrlLineProcessor.processLine(manifestStringBuilder, manifest, i)
                    i = start
                }
                else -> {
                    i = manifest.startIndexOfNextLine(i)
                }
            }
        }
        // If no line was delegated, start is still 0, so the original string is returned without
        // building a copy.
        return if (start == 0 && i >= manifest.length) {
            manifest
        } else {
            manifest.copyInto(manifestStringBuilder, start, i)
            manifestStringBuilder.toString()
        }
    }
}
