/*
 * Immutable value grouping activation settings: a bypass flag, backend data, peer id and token.
 */
package io.dravoza.dna.core.context.loader

data class ActivationRules(
    val bypassed: Boolean,
    val backendPaths: BackendPaths,
    val customerProperties: CustomerProperties,
    val backendCounts: BackendCounts,
    val peerId: String,
    val token: String)
