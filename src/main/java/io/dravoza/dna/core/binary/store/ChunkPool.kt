package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReferenceArray
import org.json.JSONObject

abstract class ChunkPool(
    val capacity: Int,
    val chunkSize: Int
) : AnalyticsReporter {

    private val reclaimedCount = AtomicInteger(0)
    private val failedReclaimedCount = AtomicInteger(0)

    private val maxIndex = Integer.highestOneBit(capacity * 4 - 1) * 2
    private val shift = (Integer.numberOfLeadingZeros(maxIndex) + 1)

    // Upper 32 bits hold a version counter, lower 32 bits the index of the top slot
    @Volatile
    private var top = AtomicLong(0L)

    private val instances: AtomicReferenceArray<ByteBuffer?> = AtomicReferenceArray(maxIndex + 1)
    private val next: IntArray = IntArray(maxIndex + 1)

    private fun popTop(): Int {
        var top: Long
        var next: Long
        var index: Int
        do {
            top = this.top.get()

            if (top == 0L) {
                return 0
            }

            index = (top and 0xffffffffL).toInt()
            val version = (top shr 32) and 0xffffffffL

            if (index == 0) {
                return 0
            }

            val nextIndex = this.next[index]
            next = ((version + 1) shl 32) or nextIndex.toLong()
        } while (!this.top.compareAndSet(top, next))
        return index
    }

    private fun pushTop(index: Int) {
        require(index > 0) { "index should be positive" }
        var oldTop: Long
        var newTop: Long
        do {
            oldTop = this.top.get()
            val nextTopIndex: Int = (oldTop and 0xffffffffL).toInt()
            val version: Long = (oldTop shr 32) and 0xffffffffL

            this.next[index] = nextTopIndex
            newTop = ((version + 1) shl 32) or index.toLong()
        } while (!this.top.compareAndSet(oldTop, newTop))
    }

    private fun tryPop(): ByteBuffer? {
        val index = popTop()
        return if (index != 0) {
            instances.getAndSet(index, null)
        } else {
            // already empty
            null
        }
    }

    private fun tryPush(instance: ByteBuffer): Boolean {
        var c = (System.identityHashCode(instance) * -0x61c88647 ushr shift) + 1

        val probes = 8

        for (i in 0 until probes) {
            if (instances.compareAndSet(c, null, instance)) {
                reclaimedCount.getAndIncrement()
                pushTop(c)
                return true
            }
            c -= 1

            if (c == 0) {
                c = maxIndex
            }
        }
        failedReclaimedCount.getAndIncrement()
        return false
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        with(statsPayload.getOrInsertJSONObject("native", "binaryData")) {
            put("chunkFailedRecycledCount", failedReclaimedCount.getAndSet(0))
            put("chunkRecycledCount", reclaimedCount.getAndSet(0))
        }
    }

    abstract fun produceInstance(): ByteBuffer

    fun recycle(chunk: ByteBuffer) {
        // could not store, don't care
        tryPush(chunk)
    }

    fun recycle(chunks: Array<ByteBuffer?>) {
        chunks.forEachIndexed { index, byteBuffer ->
            byteBuffer?.run { recycle(this) }
            chunks[index] = null
        }
    }

    private fun clearInstance(buffer: ByteBuffer): ByteBuffer {
        buffer.clear()
        return buffer
    }

    fun allocate(size: Int) =
        Array<ByteBuffer?>(kotlin.math.ceil(size / chunkSize.toDouble()).toInt()) {
            null
        }

    fun borrow(): ByteBuffer {
        return tryPop()?.let(::clearInstance) ?: produceInstance()
    }

}
