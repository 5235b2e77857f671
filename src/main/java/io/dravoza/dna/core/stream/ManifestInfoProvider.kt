/*
 * Declares a single read-only isLive flag for implementers to supply.
 */
package io.dravoza.dna.core.stream

interface ManifestInfoProvider {
    val isLive: Boolean
}
