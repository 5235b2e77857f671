/*
 * Exposes CPU facts from a Cpu source and readings from an optional CpuObserver. It writes them
 * into two analytics payloads: the measurement kind and usage go under native.system.cpu in stats,
 * and the architecture and core count go under native.device in support.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.insert
import org.json.JSONObject

internal class CpuService(private val cpuObserver: CpuObserver?,
                          private val cpu: Cpu = RuntimeCpu()) : AnalyticsReporter {

    val coreCount: Int by lazy { cpu.coreCount }

    val measurementType: String by lazy {
        when (cpuObserver) {
            null -> "none"
            is CpuTopObserver -> "top"
            is CpuUpTimeObserver -> "upTime"
            is CpuProcStatObserver -> "procStat"
            else -> "unknown"
        }
    }

    fun getArchitectureType(): String = cpu.architectureType

    /**
     * Returns NaN when no observer is set, which appendStatsAnalytics treats as having no reading.
     */
    fun getUsage(): Double = cpuObserver?.usage ?: Double.NaN

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.insert(arrayOf("native", "system", "cpu")) {
            put("measurementType", measurementType)
            // A NaN reading leaves out the usage key, and other readings are truncated, so 37.9 is
            // sent as 37.
            getUsage().takeUnless { it.isNaN() }?.let { put("usage", it.toInt()) }
        }
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        supportPayload.insert(arrayOf("native", "device")) {
            put("architecture", getArchitectureType())
            put("coreCount", coreCount)
        }
    }
}
