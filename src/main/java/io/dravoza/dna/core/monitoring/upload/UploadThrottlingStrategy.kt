/*
 * Holds the throttling URLs by UTUrlType ordinal, plus polling settings.
 */
package io.dravoza.dna.core.monitoring.upload

data class UploadThrottlingStrategy(val urls: List<String>, val pollIntervalMs: Long, val stopOnFailure: Boolean) {

    /**
     * An out-of-range ordinal gives null instead of throwing.
     */
    private fun url(type: UTUrlType) = runCatching { urls[type.ordinal] }.getOrNull()

}
