/*
 * Drops a manifest line: nothing is written to the builder, and the start of the next line is
 * returned.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.startIndexOfNextLine

class IgnoreLineProcessor : LineProcessor {
    override fun processLine(manifestStringBuilder: StringBuilder, manifest: String, start: Int): Int {
        return manifest.startIndexOfNextLine(start)
    }
}
