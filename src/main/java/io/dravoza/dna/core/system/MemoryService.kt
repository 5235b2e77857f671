/*
 * Gathers Java heap and device memory figures and writes them into analytics payloads. Heap
 * numbers come from the injected Memory, and device numbers from an ActivityManager.MemoryInfo
 * that is refreshed in place from a weakly held ActivityManager. getFreeMemory refreshes that info
 * before reading it. If the manager has been collected, the last filled values are reused, or the
 * defaults of a fresh MemoryInfo if it was never filled.
 */
package io.dravoza.dna.core.system

import android.app.ActivityManager
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.insert
import io.dravoza.dna.core.utils.percentageOf
import java.lang.ref.WeakReference
import org.json.JSONObject

@DnaBean
class MemoryService internal constructor(
    val isLowRam: Boolean,
    activityManager: ActivityManager,
    private val runtimeMemory: Memory = RuntimeMemory()) : AnalyticsReporter {

    private val weakActivityManager = WeakReference(activityManager)
    internal val memoryInfo = ActivityManager.MemoryInfo()

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // freeMemory is computed first because getFreeMemory refreshes memoryInfo, so lowMemory
        // and availMem below are read from the same refresh.
        val system = statsPayload.getOrInsertJSONObject("native", "system", "memory")

        val freeMemory = getFreeMemory()
        system.put("maxMemory", maxMemory)
        system.put("allocatedMemory", allocatedMemory)
        system.put("freeMemory", freeMemory)
        system.put("freeMemoryPercentage", freeMemory.percentageOf(maxMemory))
        system.put("maxFreeMemory", maxFreeMemory)
        system.put("freeAllocatedMemory", freeAllocatedMemory)
        system.put("usedMemory", usedMemory)
        system.put("nativeHeapSize", runtimeMemory.nativeHeap())
        system.put("nativeHeapAllocatedSize", runtimeMemory.nativeAllocatedHeap())
        system.put("lowMemory", memoryInfo.lowMemory)
        system.put("globalAvailableMemory", memoryInfo.availMem)
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        updateMemoryInfo()

        supportPayload.insert("native") {
            insert("device") {
                put("lowMemory", isLowRam)
                put("memoryThreshold", memoryInfo.threshold)
                put("memoryTotal", memoryInfo.totalMem)
            }
        }
    }

    fun getFreeMemory(): Long {
        updateMemoryInfo()
        // Example: maxMemory 512, allocated 200, freeAllocated 50 gives usedMemory 150 and
        // maxFreeMemory 362; with availMem 300 the result is 300.
        return Math.min(maxFreeMemory, memoryInfo.availMem)
    }

    private fun updateMemoryInfo() {
        weakActivityManager.get()?.let { it.getMemoryInfo(memoryInfo) }
    }

    val allocatedMemory: Long get() = runtimeMemory.totalMemory()
    val freeAllocatedMemory: Long get() = runtimeMemory.freeMemory()
    val usedMemory: Long get() = allocatedMemory - freeAllocatedMemory
    /**
     * Read once on first access and cached, unlike the other properties, which query runtimeMemory
     * on every read.
     */
    val maxMemory: Long by lazy { runtimeMemory.maxMemory() }
    val maxFreeMemory: Long get() = maxMemory - usedMemory
    val gcCount: Long get() = runtimeMemory.gcCount()
}
