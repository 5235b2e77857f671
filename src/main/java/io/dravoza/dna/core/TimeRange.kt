/*
 * Immutable value pairing a start with a duration, both Longs.
 */
package io.dravoza.dna.core

data class TimeRange(val start: Long, val duration: Long)
