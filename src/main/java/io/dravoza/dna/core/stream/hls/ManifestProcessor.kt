/*
 * Declares one method that maps a manifest string to another string.
 */
package io.dravoza.dna.core.stream.hls

interface ManifestProcessor {
    fun processManifest(manifest: String): String
}
