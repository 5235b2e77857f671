/*
 * Declares two getters: current network metrics and the NetworkType in use.
 */
package io.dravoza.dna.core.system

interface NetworkObserver {
    fun getNetworkMetrics(): NetworkMetrics

    fun getNetworkType(): NetworkType
}
