package io.dravoza.dna.core.binary

import okhttp3.HttpUrl

/**
 * A segment that the player asked the proxy for, with the headers of its request.
 */
data class SegmentRequest(val url: HttpUrl, val headers: Map<String, String>)
