/*
 * Reports whether the garbage collection count from MemoryService has risen since the previous
 * check.
 */
package io.dravoza.dna.core.system

import java.util.concurrent.atomic.AtomicLong

internal class GarbageCollectorObserver(private val memoryService: MemoryService) {

    private val _gcCount = AtomicLong(0)

    fun didGcOccurred(): Boolean {
        val gcCount = memoryService.gcCount
        // The new count is stored on every call, so starting from 0, a count of 3 gives true and
        // then 3 again gives false.
        val didGcOccurred = gcCount > _gcCount.getAndSet(gcCount)
        return didGcOccurred
    }
}
