/*
 * Reports milliseconds since creation or the last reset(), with both methods synchronized on the
 * instance.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock

class Timer(private val clock: Clock = SystemClock) {
    @Volatile
    private var lastTime: Long = clock.currentTimeMillis()

    @Synchronized
    fun elapsedMillis(): Long = clock.currentTimeMillis() - lastTime

    @Synchronized
    fun reset() {
        lastTime = clock.currentTimeMillis()
    }
}
