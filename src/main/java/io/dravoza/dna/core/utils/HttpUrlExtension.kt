/*
 * Returns a new URL with each segment, after clearPathSegments, appended in argument order; the
 * receiver is left unchanged.
 */
package io.dravoza.dna.core.utils

import okhttp3.HttpUrl

fun HttpUrl.addPathSegment(vararg segments: String): HttpUrl {
    val builder = newBuilder()
    for (segment in segments) {
        builder.addPathSegments(clearPathSegments(segment))
    }
    return builder.build()
}
