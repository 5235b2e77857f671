package io.dravoza.dna.core.stream

import okhttp3.HttpUrl

/**
 * Consumer could provide a contentId when engine gets started.
 * If none was set, DNA generates a content id from the manifest URL host, its port when it is neither 80 nor 443,
 * and its encoded path (query params are dropped)
 */
fun generateDefaultContentId(manifestUrl: HttpUrl, contentId: String?): String =
        contentId ?: if (manifestUrl.port != 80 && manifestUrl.port != 443) {
            "${manifestUrl.host}:${manifestUrl.port}${manifestUrl.encodedPath}"
        } else {
            "${manifestUrl.host}${manifestUrl.encodedPath}"
        }
