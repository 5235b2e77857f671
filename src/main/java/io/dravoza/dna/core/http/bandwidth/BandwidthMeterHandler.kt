/*
 * Routes each finished transfer to the default meter, the pure-CDN meter or both, according to
 * Target. It also keeps both meters on the same percentile, and exposes only the pure-CDN
 * estimate.
 */
package io.dravoza.dna.core.http.bandwidth

internal class BandwidthMeterHandler(private val defaultMeter: BandwidthMeter, private val pureCdnMeter: BandwidthMeter) {

    enum class Target {
        PURE, DEFAULT, BOTH
    }

    fun onTransferEnd(bytes: Long,
                      durationMs: Long,
                      target: Target) {
        if (target == Target.BOTH || target == Target.DEFAULT) {
            defaultMeter.onTransferEnd(bytes, durationMs)
        }
        if (target == Target.BOTH || target == Target.PURE) {
            pureCdnMeter.onTransferEnd(bytes, durationMs)
        }
    }

    /**
     * Takes effect at each meter's next sample or estimate read.
     */
    fun updatePercentile(percentile: Float) {
        defaultMeter.percentile = percentile
        pureCdnMeter.percentile = percentile
    }

    fun getPureCdnEstimatedBWBitsPerSecond(): Long = pureCdnMeter.estimatedBandwidthBitsPerSecond()


}
