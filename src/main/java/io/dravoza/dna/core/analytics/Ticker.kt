/*
 * Paces a loop by a sequence of delays, timing each wait from a running deadline rather than from
 * the call. Time spent between ticks is therefore subtracted from the next wait.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import kotlinx.coroutines.delay

class Ticker(delay: Sequence<Long>, private val clock: Clock = SystemClock, private val block: suspend (Long) -> Unit = { delay(it) }) {
    private val delays = delay.iterator()
    private var deadline: Long = clock.currentTimeMillis()

    suspend fun tick() {
        val currentTime = clock.currentTimeMillis()
        // next() throws once the sequence is exhausted, so callers check hasNext() before each
        // tick.
        val nextDelay = delays.next()

        val sinceDue = (currentTime - deadline).coerceAtLeast(0L)
        // For example, with deadline 1000, now 1200 and delay 1000, it sleeps 800 and the deadline
        // becomes 2000.
        val sleepFor: Long = (nextDelay - sinceDue).coerceAtLeast(0L)

        // When the caller lags by a whole delay or more, it waits for the next multiple of
        // nextDelay past the old deadline. For example, deadline 1000, now 3500 and delay 1000
        // give leftFor 500.
        if (sleepFor == 0L && nextDelay != 0L) {
            val leftFor = nextDelay - ((currentTime - deadline) % nextDelay)
            deadline = currentTime + leftFor
            block(leftFor)
        } else {
            block(sleepFor)
        }
        deadline += nextDelay
    }

    fun hasNext() = delays.hasNext()
}
