/*
 * Builds upstream URLs from a proxied path and query. The origin comes from a dnaOrigin query
 * parameter when one is present. Otherwise it is the scheme, host and port of the most recent
 * manifest URL forged, which start as those of the main manifest URL. Manifest calls update that
 * remembered origin, so the order of manifest and segment requests decides where parameterless
 * segments go.
 */
package io.dravoza.dna.core.proxy

import okhttp3.HttpUrl
import java.net.URLDecoder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class TargetUrlManager(private var mainManifestUri: HttpUrl) {

    private var pathTemplate: String? = null

    private var lastManifestSeenScheme: String = mainManifestUri.scheme
    private var lastManifestSeenHost: String = mainManifestUri.host
    private var lastManifestSeenPort: Int = mainManifestUri.port

    /**
     * The value runs up to the next '&', so an origin containing '&' must arrive percent-encoded.
     */
    private val originRegex = "dnaOrigin=([^&]*)".toRegex()

    private fun decodeUrl(url: String): String = URLDecoder.decode(url, "UTF-8")

    fun forgeManifestTargetUrl(path: String, query: String?): HttpUrl =
        forgeTargetUrl(path, query).also {
            lastManifestSeenScheme = it.scheme
            lastManifestSeenHost = it.host
            lastManifestSeenPort = it.port
        }

    fun forgeTargetUrl(inputPath: String, inputQuery: String?): HttpUrl {
        var path = inputPath
        var query = inputQuery ?: ""
        // For example, "a=1&dnaOrigin=https%3A%2F%2Fexample.com&b=2" captures the encoded URL and
        // removes it together with its leading '&', leaving "a=1&b=2".
        val originRegexResult = originRegex.find(query)
        val originGroup = originRegexResult?.groups?.get(1)
        val urlBuilder =
            if (originRegexResult != null && originGroup != null) {
                // When the match starts at index 0, regionMatches at offset -1 returns false, so
                // the else branch runs and may leave a leading '&' that is stripped further down.
                query =
                    if (query.regionMatches(originRegexResult.range.first - 1, "&", 0, 1, false)) {
                        // Dna origin params is not the first param
                        query.removeRange(originRegexResult.range.first - 1, originRegexResult.range.last + 1)
                    } else {
                        // Dna origin is the first param
                        query.removeRange(originRegexResult.range.first, originRegexResult.range.last + 1)
                    }
                val decodedUrl = decodeUrl(originGroup.value)
                // The builder keeps the origin's own query unless the remaining client query is
                // non-blank and replaces it.
                decodedUrl.toHttpUrlOrNull()?.newBuilder() ?: throw Exception("Cannot parse moved origin")
            } else {
                HttpUrl.Builder().scheme(lastManifestSeenScheme).host(lastManifestSeenHost).port(lastManifestSeenPort)
            }

        if (pathTemplate != null) {
            // The template receives the path as its format argument.
            path = String.format(pathTemplate!!, path)
        }

        // OkHttp rejects an encoded path that does not start with '/', so the input path must
        // already begin with one.
        urlBuilder.encodedPath(path)

        if (query.isNotBlank()) {
            // Strips at most one leading separator, which is left behind after removing dnaOrigin
            // or carried in the raw query.
            if (query.first() == '&' || query.first() == '?') {
                query = query.substring(1)
            }
            urlBuilder.encodedQuery(query)
        }

        return urlBuilder.build()
    }

    /**
     * Whether the given url is the main manifest url
     */
    fun isMainManifest(httpUrl: HttpUrl): Boolean = mainManifestUri == httpUrl
}
