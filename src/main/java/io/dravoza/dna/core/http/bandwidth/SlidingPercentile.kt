package io.dravoza.dna.core.http.bandwidth

/**
 * Weighted samples over a sliding window: once the total weight passes maxWeight, the oldest
 * samples are dropped. The percentile is read from the samples sorted by value; NaN when empty.
 */
class SlidingPercentile(private val maxWeight: Int = 2000) {

    private class Sample(val weight: Int, val value: Float)

    private val samples = ArrayDeque<Sample>()
    private var totalWeight = 0

    fun addSample(weight: Int, value: Float) {
        samples.addLast(Sample(weight, value))
        totalWeight += weight
        while (totalWeight > maxWeight && samples.size > 1) {
            totalWeight -= samples.removeFirst().weight
        }
    }

    fun getPercentile(percentile: Float): Float {
        if (samples.isEmpty()) return Float.NaN
        val desiredWeight = percentile * totalWeight
        var accumulatedWeight = 0
        val sorted = samples.sortedBy { it.value }
        for (sample in sorted) {
            accumulatedWeight += sample.weight
            if (accumulatedWeight >= desiredWeight) return sample.value
        }
        return sorted.last().value
    }
}
