/*
 * Copies every playlist line before the first "#EXTINF" into the builder. Any existing
 * "#EXT-X-START:" line is handed to the ignore line processor, and its own start-offset tag is
 * appended after the header. The returned index is where the caller resumes with the segment
 * lines.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.copyInto
import io.dravoza.dna.core.utils.startIndexOfNextLine

internal class PlaylistHeaderProcessor(
        private val ignoreLineProcessor: LineProcessor,
        bufferInSecond: Int) {

    /**
     * With bufferInSecond 6 this becomes "#EXT-X-START:TIME-OFFSET=-6\n", an offset counted back
     * from the playlist end.
     */
    private val latencyTag: String = "#EXT-X-START:TIME-OFFSET=-" + bufferInSecond + "\n"

    fun processHeaderLines(manifest: String, manifestBuilder: StringBuilder): Int {
        var cursorIndex = 0
        var lastIndex = 0

        while (cursorIndex < manifest.length && !isSegmentTagAtPosition(manifest, cursorIndex)) {

            if (isLatencyTagAtPosition(manifest, cursorIndex)) {

                // Unchanged text is flushed first; the processor returns the index after the
                // handled line, which becomes the new copy start.
                manifest.copyInto(manifestBuilder, lastIndex, cursorIndex)
                lastIndex = ignoreLineProcessor.processLine(manifestBuilder, manifest, cursorIndex)
                cursorIndex = lastIndex

            } else {
                cursorIndex = manifest.startIndexOfNextLine(cursorIndex)
            }
        }

        manifest.copyInto(manifestBuilder, lastIndex, cursorIndex)

        // Appended after all header text, so the tag sits right before the first segment line.
        manifestBuilder.append(latencyTag)

        return cursorIndex
    }
}
