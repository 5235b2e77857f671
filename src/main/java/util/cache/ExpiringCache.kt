/*
 * Holds values that each carry an absolute expiry time from the injected clock. Expired entries
 * are dropped lazily, under the lock, whenever add or values runs. A value added at 1000 ms for
 * 500 ms is returned until the clock reads 1500.
 */
package util.cache

import io.dravoza.dna.core.utils.Clock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ExpiringCache<T> (private val clock: Clock) {

    private val lock = ReentrantLock()
    private val entries = mutableListOf<Entry<T>>()

    fun add(value: T, validDuration: Long) {
        val expiration = clock.currentTimeMillis() + validDuration
        lock.withLock {
            removeExpired()
            entries.add(Entry(value, expiration))
        }
    }

    fun values(): List<T> = lock.withLock {
        removeExpired()
        entries.map { it.value }
    }

    private fun removeExpired() {
        val now = clock.currentTimeMillis()
        entries.removeAll {
            now >= it.expiration
        }
    }

    private data class Entry<T>(
        val value: T,
        val expiration: Long
    )
}
