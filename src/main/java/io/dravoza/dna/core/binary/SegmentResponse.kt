package io.dravoza.dna.core.binary

import io.dravoza.dna.core.binary.store.BinaryData

/**
 * The peer agent's answer to a segment request: a code, and the segment's bytes when it has them.
 */
class SegmentResponse(val segmentRequest: SegmentRequest, val code: Int, val binaryData: BinaryData?)
