package io.dravoza.dna.core.peer

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out increasing numbers, starting at start.
 */
class IntDispenser(start: Int) {
    private val counter = AtomicInteger(start)

    fun next(): Int = counter.getAndIncrement()
}
