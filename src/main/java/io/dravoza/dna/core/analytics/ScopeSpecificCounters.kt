/*
 * Wraps one atomic byte counter so that each scope owns an independent copy.
 */
package io.dravoza.dna.core.analytics

import java.util.concurrent.atomic.AtomicLong

internal data class ScopeSpecificCounters(
        val cdnFallbackDownloaded: AtomicLong = AtomicLong(0L)
)
