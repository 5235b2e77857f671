/*
 * Receives a segment call's outcome: either a response, or the request with its failure cause.
 */
package io.dravoza.dna.core.binary

interface SegmentCompletionHandler {
    fun invokeOnSuccess(segmentResponse: SegmentResponse)

    fun invokeOnFailure(segmentRequest: SegmentRequest, cause: Throwable)
}
