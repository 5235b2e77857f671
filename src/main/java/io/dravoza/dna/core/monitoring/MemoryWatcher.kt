/*
 * Samples the runtime's free memory against its maximum and turns the free share into a threat
 * level using two thresholds. It keeps the last level, so a repeated HIGH reading needs a garbage
 * collection to stay HIGH. Each watch call runs the sampling, asks the resource handler to react
 * on HIGH and stores the result. The same sampling feeds running maximum, minimum and average
 * free-memory figures that appendStatsAnalytics reports. It resets the maximum and minimum each
 * time, so every report covers the samples since the previous one.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.analytics.AtomicStaircaseLong
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.GarbageCollectorObserver
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.percentageOf
import io.dravoza.dna.core.utils.setAndGet
import io.dravoza.dna.core.utils.setIfBigger
import io.dravoza.dna.core.utils.setIfSmaller

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

@DnaBean
internal class MemoryWatcher(
    private val memoryService: MemoryService,
    private val adaptiveResourceHandler: AdaptiveResourceHandler,
    private val actionThreshold: Double,
    private val killThreshold: Double,
    private val garbageCollectorObserver: GarbageCollectorObserver? = null
) : Watcher {
    /**
     * Starts at LOW and is replaced on every watch call; the middle-band branch below reads it to
     * decide whether HIGH may repeat.
     */
    private val currentThreatLevel = AtomicReference(ThreatLevel.LOW)
    /**
     * Sentinel start values mean the first sample always replaces them. They are restored after
     * each stats report, so a report with no samples in between shows MIN_VALUE and MAX_VALUE.
     */
    private val maxUsableMemory = AtomicLong(Long.MIN_VALUE)
    private val minUsableMemory = AtomicLong(Long.MAX_VALUE)
    private val averageUsableMemory = AtomicStaircaseLong(0)

    init {
        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val fullLog = Logger.logBuilder.makeFullLog(
                logLevel, "MemoryWatcher started", null, arrayOf(LogScope.WATCHDOG)
            )
            Logger.sink.write(logLevel, "[DNA]", fullLog)
        }
    }

    private fun determineThreatLevelFromMemoryState(): ThreatLevel {
        try {
            val totalRunTimeMemory = memoryService.maxMemory
            val freeRunTimeMemory = memoryService.getFreeMemory()
            maxUsableMemory.setIfBigger(freeRunTimeMemory)
            minUsableMemory.setIfSmaller(freeRunTimeMemory)
            averageUsableMemory.add(freeRunTimeMemory)
            // Without an observer this defaults to true, so a HIGH reading is never downgraded by
            // the middle-band rule below.
            val gcOccured = garbageCollectorObserver?.didGcOccurred() ?: true
            val freeMemoryPercentage = (freeRunTimeMemory percentageOf totalRunTimeMemory)

            // Ranges are checked in order, so a value exactly at actionThreshold is LOW. In the
            // middle band, a HIGH that follows a stored HIGH becomes LOW unless a collection
            // occurred. For example, with thresholds 20 and 10 and three readings of 15 without a
            // collection, the levels go HIGH, LOW, HIGH. Anything below killThreshold, or matched
            // by neither range, is CRITICAL.
            val threatLevel = when (freeMemoryPercentage) {
                in actionThreshold..Double.MAX_VALUE -> ThreatLevel.LOW
                in killThreshold..actionThreshold -> if (currentThreatLevel.get() != ThreatLevel.HIGH || gcOccured) {
                    ThreatLevel.HIGH
                } else {
                    ThreatLevel.LOW
                }
                else -> ThreatLevel.CRITICAL
            }

            val logLevel = LogLevel.DEBUG
            if (Logger.shouldLog(logLevel)) {
                val fullLog = Logger.logBuilder.makeFullLog(
                    logLevel, "Memory -> freeMemoryPercentage:" +
                            "$freeMemoryPercentage gcOccurred:$gcOccured threatLevel:$threatLevel",
                    null, arrayOf(LogScope.WATCHDOG)
                )
                Logger.sink.write(logLevel, "[DNA]", fullLog)
            }

            return threatLevel
        } catch (exception: Exception) {
            return ThreatLevel.CRITICAL
        }
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "watchdog", "memoryWatcher").apply {
            put("threatLevel", currentThreatLevel.get())
            // getAndSet reads each extreme and restores its sentinel in one atomic step, so no
            // sample can land between the read and the reset.
            put("maxFreeMemory", maxUsableMemory.getAndSet(Long.MIN_VALUE))
            put("minFreeMemory", minUsableMemory.getAndSet(Long.MAX_VALUE))
            // The average is read without any reset here.
            put("avgFreeMemory", averageUsableMemory.get())
        }
    }

    override fun watch(): ThreatLevel {
        val threatLevel = determineThreatLevelFromMemoryState()
        // Only HIGH triggers the cache reaction; CRITICAL is left to the watchdog, which stops
        // polling.
        if (threatLevel == ThreatLevel.HIGH) {
            adaptiveResourceHandler.p2pCacheHigh()
        }
        // The stored level is what the next sampling compares against in the middle band.
        return currentThreatLevel setAndGet threatLevel
    }

}
