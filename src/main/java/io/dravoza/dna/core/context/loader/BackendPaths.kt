/*
 * Groups three path strings as one value, compared field by field.
 */
package io.dravoza.dna.core.context.loader

data class BackendPaths(val trackerPath: String, val signalingPath: String, val klaraPath: String)
