/*
 * Rewrites one absolute URL line of an HLS manifest into a relative path that carries the encoded
 * scheme and host in a dnaOrigin query parameter. A single scan finds where the host ends, the
 * line ending is kept, and the returned index lets the caller resume after the line.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.AbsoluteUrl
import io.dravoza.dna.core.utils.copyInto

class AbsoluteUrlLineProcessor : LineProcessor {
    private val firstQueryParameter = "?dnaOrigin="
    private val newQueryParameter = "&dnaOrigin="

    override fun processLine(manifestStringBuilder: StringBuilder, manifest: String, start: Int): Int {
        var slashesCount = 0
        var queryParamAlreadyPresent: Boolean = false
        var posQueryParam = -1
        var i = start
        // we need to iterate all over the line, because we want to find the third "/" (end of host) or the first "?" (start of the query parameters)
        while (++i < manifest.length && manifest[i] != '\n') {
            val char = manifest[i]
            if (char == '/') {
                slashesCount++
                if (slashesCount == 3) { // the third slash ends the host
                    posQueryParam = i
                }
            } else if (char == '?') {
                if (posQueryParam == -1) {
                    posQueryParam = i
                }
                queryParamAlreadyPresent = true
            }
        }

        var endOfLine = i
        val lineEnding: String
        if (manifest[i - 1] == '\r') {
            endOfLine = i - 1
            lineEnding = "\r\n"
        } else {
            lineEnding = "\n"
        }

        if (posQueryParam != -1) {
            manifest.copyInto(manifestStringBuilder, posQueryParam, endOfLine)
            manifestStringBuilder.append(if (queryParamAlreadyPresent) newQueryParameter else firstQueryParameter)
            AbsoluteUrl.encodeWithStringBuilder(manifestStringBuilder, manifest, start, posQueryParam)
        } else {
            manifestStringBuilder.append(firstQueryParameter)
            AbsoluteUrl.encodeWithStringBuilder(manifestStringBuilder, manifest, start, endOfLine)
        }
        manifestStringBuilder.append(lineEnding)
        // Index just past the newline, where the caller continues scanning.
        return i + 1
    }
}
