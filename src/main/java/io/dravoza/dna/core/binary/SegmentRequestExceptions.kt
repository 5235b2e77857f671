/*
 * The two ways a segment request can fail, overridden or cancelled; each carries the segment's URL
 * as its detail.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.error.DnaException

class SegmentRequestOverridingException(segmentRequest: SegmentRequest) :
    DnaException("Segment request overridden", segmentRequest.url.toString())

class SegmentRequestCancelledException(segmentRequest: SegmentRequest) :
    DnaException("Segment request cancelled", segmentRequest.url.toString())
