/*
 * The kinds of analytics: control, stats and traffic.
 */
package io.dravoza.dna.core.analytics

enum class AnalyticsType { CONTROL, STATS, TRAFFIC }
