/*
 * Turns battery state into a ThreatLevel and switches peer-to-peer activity when that level
 * changes. watch() takes a level from determineThreatLevelFromBatteryState(), which reads
 * BatteryService, and stores it in currentThreatLevel for appendStatsAnalytics. It calls
 * AdaptiveResourceHandler only when the level disagrees with the peerPoolActive flag: HIGH
 * suspends and LOW reactivates. The flag makes repeated readings of the same level trigger
 * nothing.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.BatteryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import org.json.JSONException
import org.json.JSONObject

@DnaBean
internal class BatteryWatcher(
        private val batteryService: BatteryService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Int,
        private val killThreshold: Int,
        private val ignorePlugged: Boolean,
        private val killInPowerSaveMode: Boolean,
        private val killInLowBattery: Boolean,
        private var peerPoolActive: Boolean = true
) : Watcher {

    /**
     * Latest level from watch(); stays LOW until watch() first runs, so stats report LOW before
     * any reading.
     */
    private var currentThreatLevel: ThreatLevel = ThreatLevel.LOW

    init {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "BatterWatcher started", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(level, "[DNA]", log)
        }
    }

    @Throws(JSONException::class)
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "watchdog", "batteryWatcher")
                .put("threatLevel", currentThreatLevel)
    }

    internal fun determineThreatLevelFromBatteryState(): ThreatLevel {
        val isPlugged: Boolean = batteryService.isPlugged()
        val isPowerSaveModeOn: Boolean = batteryService.isPowerSaveModeOn()
        val isLowBattery: Boolean = batteryService.isLowBattery()
        val batteryLevel: Int = batteryService.getBatteryLevel()
        // Branches are checked in order, so being plugged in (unless ignorePlugged) wins over the
        // power-save and low-battery flags.
        val threatLevel: ThreatLevel = when {
            isPlugged && !ignorePlugged -> ThreatLevel.LOW
            isPowerSaveModeOn && killInPowerSaveMode -> ThreatLevel.CRITICAL
            isLowBattery && killInLowBattery -> ThreatLevel.CRITICAL
            batteryLevel in actionThreshold..Int.MAX_VALUE -> ThreatLevel.LOW
            // actionThreshold itself already matched LOW. With actionThreshold 30 and
            // killThreshold 10: 45 gives LOW, 30 gives LOW, 20 gives HIGH, 10 gives HIGH, and 9
            // gives CRITICAL. If killThreshold exceeds actionThreshold, this range is empty and
            // every level below actionThreshold is CRITICAL.
            batteryLevel in killThreshold..actionThreshold -> ThreatLevel.HIGH
            else -> {
                ThreatLevel.CRITICAL
            }
        }

        val logLevel = LogLevel.DEBUG
        if (Logger.shouldLog(logLevel)) {
            val log = Logger.logBuilder.makeFullLog(logLevel, "Battery -> batteryLevel:$batteryLevel isPlugged:$isPlugged isPowerSaveModeOn:$isPowerSaveModeOn isLowBattery:$isLowBattery threatLevel:$threatLevel", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(logLevel, "[DNA]", log)
        }

        return threatLevel
    }

    override fun watch(): ThreatLevel {
        val threatLevel: ThreatLevel = determineThreatLevelFromBatteryState()

        currentThreatLevel = threatLevel

        // CRITICAL changes nothing here; P2P stays in whatever state the flag records.
        when {
            peerPoolActive && threatLevel == ThreatLevel.HIGH -> {
                adaptiveResourceHandler.suspendP2P()
                peerPoolActive = false
            }
            !peerPoolActive && threatLevel == ThreatLevel.LOW -> {
                adaptiveResourceHandler.activeP2P()
                peerPoolActive = true
            }
        }

        return currentThreatLevel
    }
}
