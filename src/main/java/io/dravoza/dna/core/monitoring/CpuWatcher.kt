/*
 * Classifies CPU usage from CpuService into a ThreatLevel and signals load. watch() computes the
 * level, calls AdaptiveResourceHandler.peerPoolHigh() for each HIGH result, and records the level
 * in an AtomicReference that appendStatsAnalytics reads for the stats payload.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.setAndGet
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

@DnaBean
internal class CpuWatcher(
        private val cpuService: CpuService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Double,
        private val killThreshold: Double
) : Watcher {

    /**
     * Starts at LOW so stats have a value before the first watch().
     */
    private var currentThreatLevel: AtomicReference<ThreatLevel> = AtomicReference(ThreatLevel.LOW)

    init {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "CpuWatcher(${cpuService.measurementType}) started", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(level, "[DNA]", log)
        }
    }

    @Throws(JSONException::class)
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "watchdog", "cpuWatcher")
                .put("threatLevel", currentThreatLevel.get())
    }

    internal fun determineThreatLevelFromCpuState(): ThreatLevel {
        val cpuUsage = cpuService.getUsage()
        val threatLevel: ThreatLevel =
                when {
                    // NaN must be caught first, because NaN is in no range and would otherwise
                    // fall through to CRITICAL.
                    cpuUsage.isNaN() -> ThreatLevel.UNKNOWN
                    cpuUsage in Double.NEGATIVE_INFINITY..actionThreshold -> ThreatLevel.LOW
                    // Boundaries go to the earlier branch. With actionThreshold 0.5 and
                    // killThreshold 0.8, usage 0.5 gives LOW, 0.7 gives HIGH, 0.8 gives HIGH, and
                    // 0.81 gives CRITICAL.
                    cpuUsage in actionThreshold..killThreshold -> ThreatLevel.HIGH
                    else -> ThreatLevel.CRITICAL
                }

        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "Cpu -> usage:$cpuUsage threatLevel:$threatLevel", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(logLevel, "[DNA]", log)
        }

        return threatLevel
    }

    override fun watch(): ThreatLevel {
        val threatLevel = determineThreatLevelFromCpuState()

        when (threatLevel) {
            // Unlike BatteryWatcher there is no state flag, so every HIGH reading repeats the
            // call; CRITICAL and UNKNOWN trigger nothing.
            ThreatLevel.HIGH -> adaptiveResourceHandler.peerPoolHigh()
            else -> {
            }
        }

        return currentThreatLevel.setAndGet(threatLevel)
    }
}
