package io.dravoza.dna.core.binary

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The segment calls waiting for the peer agent, by the id the agent answers with.
 */
class SegmentCallBackStore {
    private val ids = AtomicInteger(1)
    private val calls = ConcurrentHashMap<Int, SegmentCall>()

    fun add(call: SegmentCall): Int = ids.getAndIncrement().also { calls[it] = call }

    fun remove(id: Int): SegmentCall? = calls.remove(id)

    fun remove(call: SegmentCall): Int? =
        calls.entries.firstOrNull { it.value === call }?.key?.also { calls.remove(it) }
}
