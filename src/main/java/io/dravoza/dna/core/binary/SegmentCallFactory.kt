/*
 * Wraps each player request's URL and headers in a call bound to this segment handler.
 */
package io.dravoza.dna.core.binary

import okhttp3.HttpUrl

internal class SegmentCallFactory(private val segmentHandler: SegmentHandler) {
    fun newCall(url: HttpUrl, headers: Map<String, String>) = SegmentCall(segmentHandler, SegmentRequest(url, headers))
}
