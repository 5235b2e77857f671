package io.dravoza.dna.core.utils

/**
 * A value of a staircase sliding window, from its timestamp for duration milliseconds.
 */
class Record(val value: Double, var timestamp: Long, var duration: Long = 0)
