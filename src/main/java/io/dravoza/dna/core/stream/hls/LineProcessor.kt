package io.dravoza.dna.core.stream.hls

/**
 * Processes the manifest line that starts at start, appending its output to the builder, and
 * returns the index where the next line starts.
 */
interface LineProcessor {
    fun processLine(manifestStringBuilder: StringBuilder, manifest: String, start: Int): Int
}
