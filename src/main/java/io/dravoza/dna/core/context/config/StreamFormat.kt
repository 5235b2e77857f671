/*
 * Classifies media URLs as HLS or DASH by matching the encoded path, without the query string,
 * against each format's whole-path, case-sensitive manifest and segment patterns.
 */
package io.dravoza.dna.core.context.config

import okhttp3.HttpUrl

enum class StreamFormat(private val manifestRegex: Regex, private val segmentRegex: Regex) {
    /**
     * The pattern m3u8? accepts both .m3u and .m3u8, so /live/index.m3u8 is an HLS manifest.
     */
    HLS(Regex(".*(\\.m3u8?)$"), Regex(".*(\\.ts)$")),
    DASH(Regex(".*(\\.mpd)$"), Regex(".*(\\.mp4|\\.webm|\\.dash|\\.m4s|\\.m4v|\\.m4a|\\.m4f)$"));

    companion object {
        fun detect(manifestUrl: HttpUrl): StreamFormat {
            return if (HLS.isManifestUrl(manifestUrl)) {
                HLS
            } else if (DASH.isManifestUrl(manifestUrl)) {
                DASH
            } else {
                // Reached for paths like /v/clip.mp4, which match no manifest pattern.
                throw IllegalArgumentException("Unsupported manifest $manifestUrl")
            }
        }
    }

    fun isManifestUrl(httpUrl: HttpUrl): Boolean = isManifestUrl(httpUrl.encodedPath)
    fun isSegmentUrl(httpUrl: HttpUrl): Boolean = isSegmentUrl(httpUrl.encodedPath)
    fun isManifestUrl(httpUrl: String): Boolean = manifestRegex.matches(httpUrl)
    fun isSegmentUrl(httpUrl: String): Boolean = segmentRegex.matches(httpUrl)
}
