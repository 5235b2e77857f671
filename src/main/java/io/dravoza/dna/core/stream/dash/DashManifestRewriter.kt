/*
 * Rewrites a DASH manifest in two passes over the lexer's matches. The first pass sets isLive from
 * the last IS_VOD or IS_LIVE match. The second pass copies the text between matches unchanged and
 * reverses absolute URLs through AbsoluteUrl. When a latency is set on a live manifest, it also
 * drops existing suggestedPresentationDelay attributes and writes one with the forced value after
 * the live marker. isLive stays readable afterwards through ManifestInfoProvider.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.stream.ManifestLexer
import io.dravoza.dna.core.stream.ManifestRewriter
import io.dravoza.dna.core.utils.AbsoluteUrl
import io.dravoza.dna.core.utils.Match

class DashManifestRewriter(lexer: ManifestLexer, val latency: Int? = null) : ManifestRewriter(lexer), ManifestInfoProvider {
    override var isLive: Boolean = false
        private set

    override fun rewrite(rawContent: String): String {
        val matches = lexer.tokenize(rawContent)
        // This pass must finish before rewriting, because a delay match can come before the live
        // marker and whether it is kept depends on isLive.
        matches.forEach {
            when (it.token) {
                DashManifestToken.IS_VOD.ordinal -> {
                    isLive = false
                }
                DashManifestToken.IS_LIVE.ordinal -> {
                    isLive = true
                }
                else -> {
                }
            }
        }

        var index = 0
        val stringBuilder = StringBuilder(rawContent.length)

        fun appendMatch(match: Match) {
            stringBuilder.append(rawContent, match.index, match.index + match.length)
        }

        for (match in matches) {
            // Matches are expected in ascending, non-overlapping order, since index only moves
            // forward to the end of the previous match.
            stringBuilder.append(rawContent, index, match.index)
            when (match.token) {
                DashManifestToken.ABSOLUTE_URL.ordinal -> {
                    AbsoluteUrl.reverseWithStringBuilder(stringBuilder, rawContent, match.index, match.index + match.length)
                }
                DashManifestToken.SUGGESTED_PRESENTATION_DELAY.ordinal -> {
                    // Dropped from a live manifest when a latency is forced
                    if (latency == null || !isLive) {
                        appendMatch(match)
                    }
                }
                DashManifestToken.IS_LIVE.ordinal -> {
                    appendMatch(match)
                    if (latency != null) {
                        // With latency 6 this writes suggestedPresentationDelay="PT6S" right after
                        // the live marker.
                        stringBuilder.append(" suggestedPresentationDelay=\"PT${latency}S\"")
                    }
                }
                DashManifestToken.IS_VOD.ordinal -> {
                    appendMatch(match)
                }
            }
            index = match.index + match.length
        }
        stringBuilder.append(rawContent, index, rawContent.length)
        return stringBuilder.toString()
    }
}
