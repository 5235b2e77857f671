package io.dravoza.dna.core.system

/**
 * Seconds spent plugged in and unplugged since the previous report.
 */
data class PowerMetrics(val timeSpentPlugged: Long, val timeSpentUnplugged: Long)
