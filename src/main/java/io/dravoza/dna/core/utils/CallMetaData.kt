package io.dravoza.dna.core.utils

/**
 * What is known about an HTTP call besides its response: how long it took.
 */
class CallMetaData(val durationMs: Long)
