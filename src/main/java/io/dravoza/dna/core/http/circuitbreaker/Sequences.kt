package io.dravoza.dna.core.http.circuitbreaker

import java.util.Random

/**
 * Generates an endless sequence starting at [seed], each item being the previous one multiplied by a random factor
 * and capped at [maxDelay].
 *
 * @param seed the duration to apply at initialization
 * @param maxDelay the generated values maximum value restriction
 * @param minFactor the lower bound of the delay multiplier applied at each generation step
 * @param maxFactor the upper bound of the delay multiplier applied at each generation step
 */
fun endlessSequence(seed: Long, maxDelay: Long, minFactor: Double, maxFactor: Double): Sequence<Long> {
    // The factor is drawn once per sequence, so every step multiplies by the same value. Example:
    // seed 1000, factor 1.5, max 5000 gives 1000, 1500, 2250, 3375, 5000, 5000.
    val delayFactor = Random().nextDouble() * (maxFactor - minFactor) + minFactor
    return generateSequence(seed) { Math.min((it * delayFactor).toLong(), maxDelay) }
}

/**
 * Generates a sequence projecting its determined [seed] value over time, its next item is equal to its previous one.
 */
fun endlessSequence(seed: Long): Sequence<Long> {
    return generateSequence(seed) { it }
}

/**
 * Generates a limited sequence repeating [retryDelay].
 *
 * @param maxRetryCount generates this number of items if positive, no item otherwise
 * @param retryDelay generated numbers will be equal to this given value
 */
fun countedSequence(maxRetryCount: Int, retryDelay: Long): Sequence<Long> {
    return sequence {
        // A zero or negative count yields an empty sequence. Without this check, the do-while
        // would still emit one item.
        if (maxRetryCount <= 0) return@sequence

        var idx = 0
        do {
            yield(retryDelay)
        } while (++idx < maxRetryCount)
    }
}

/**
 * Generates an endless sequence starting at [seed], each item being the previous one incremented by [step]
 * and capped at [max].
 *
 * @param seed the duration to apply at initialization
 * @param max the generated values maximum value restriction
 * @param step the increment to apply at each generation step to a sequence
 */
fun trafficAnalyticsSequence(seed: Long, max: Long, step: Long): Sequence<Long> {
    // Each item is derived from the previous one, starting at seed.
    return generateSequence(seed) { (it + step).coerceAtMost(max) }
}
