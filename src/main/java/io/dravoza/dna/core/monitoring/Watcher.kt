/*
 * Contract for monitors that yield one ThreatLevel per poll and report stats.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.analytics.AnalyticsReporter

interface Watcher : AnalyticsReporter {
    fun watch(): ThreatLevel
}
