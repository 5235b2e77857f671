package io.dravoza.dna.core.monitoring

/**
 * How close a resource is to its limit, from the least to the most critical.
 */
enum class ThreatLevel(val prettyName: String) { UNKNOWN("unknown"), LOW("low"), HIGH("high"), CRITICAL("critical") }
