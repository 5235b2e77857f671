/*
 * Polls for upload-throttling URLs keyed by UTUrlType; the map may be null.
 */
package io.dravoza.dna.core.monitoring.upload

interface Poller {

    suspend fun poll(): Map<UTUrlType, String>?
}
