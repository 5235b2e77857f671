/*
 * Carries two booleans as one value, compared field by field.
 */
package io.dravoza.dna.core.context.loader

data class BackendCounts(val contentActivated: Boolean, val usageQuotaReached: Boolean)
