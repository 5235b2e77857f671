/*
 * Produces the peer agent configuration, starting from an empty object merged with
 * nativeConf.peerAgentConfiguration and then filling its "config" entry. The three adapt methods
 * write into that same object in a fixed order. Cache limits are the maximum memory multiplied by
 * configured ratios. The peer pool limit is derived from the CPU core count only when there is no
 * CPU watcher and the override flag is on.
 */
package io.dravoza.dna.core.js

import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.PeerAgentConfigurations
import io.dravoza.dna.core.context.loader.NativeConf
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.insert
import io.dravoza.dna.core.utils.merge
import io.dravoza.dna.core.utils.put
import java.math.BigDecimal
import java.math.MathContext.DECIMAL64
import org.json.JSONException
import org.json.JSONObject

internal class PeerAgentConfigurationFactory(
    private val nativeConf: NativeConf,
    private val memoryService: MemoryService,
    private val cpuService: CpuService,
    private val hasCpuWatcher: Boolean
) {

    internal fun adaptResourceAdaptationConfiguration(peerAgentConfiguration: JSONObject) {
        val memoryUsageRatio = nativeConf.getNumericConfiguration(Configurations.MAX_MEMORY_USAGE_RATIO).toDouble()
        val memoryUsageIncrement = nativeConf.getNumericConfiguration(Configurations.MEMORY_USAGE_INCREMENT).toDouble()
        val availableMemory = memoryService.maxMemory
        // The double ratio goes through toString, so BigDecimal parses its decimal text rather
        // than its binary value. The product is rounded to 16 significant digits and then
        // truncated to Long. For example, 536870912 bytes times a ratio of 0.25 gives 134217728.
        val maxP2pCacheSize = (BigDecimal(availableMemory, DECIMAL64) * BigDecimal(memoryUsageRatio.toString(), DECIMAL64)).round(DECIMAL64).toLong()
        val p2pCacheIncrement = (BigDecimal(availableMemory, DECIMAL64) * BigDecimal(memoryUsageIncrement.toString(), DECIMAL64)).round(DECIMAL64).toLong()

        peerAgentConfiguration.put(
            PeerAgentConfigurations.RESOURCE_ADAPTATION_P2P_CACHE_INCREASE,
            p2pCacheIncrement
        )

        peerAgentConfiguration.put(
            PeerAgentConfigurations.RESOURCE_ADAPTATION_P2P_CACHE_MAX,
            maxP2pCacheSize
        )
    }

    internal fun adaptCacheConfiguration(peerAgentConfiguration: JSONObject) {
        val memoryUsageRatio = nativeConf.getNumericConfiguration(Configurations.MEMORY_USAGE_RATIO).toDouble()
        val maximumAvailableMemory = memoryService.maxMemory
        val cacheSize = (BigDecimal(maximumAvailableMemory, DECIMAL64) * BigDecimal(memoryUsageRatio.toString(), DECIMAL64)).round(DECIMAL64).toLong()

        peerAgentConfiguration.put(PeerAgentConfigurations.P2P_CACHE_MAX_SIZE, cacheSize)
        // The same cache size is also written into the nested "LIVE" object returned by
        // getOrInsertJSONObject.
        peerAgentConfiguration.getOrInsertJSONObject("LIVE")
            .put(PeerAgentConfigurations.P2P_CACHE_MAX_SIZE, cacheSize)
    }

    internal fun adaptPeerPoolConfiguration(peerAgentConfiguration: JSONObject) {
        // When a CPU watcher exists or the flag is off, PEER_POOL_LIMIT is left untouched.
        if (!hasCpuWatcher && nativeConf.getBooleanConfiguration(Configurations.OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER)) {
            val basePeerPoolLimit = nativeConf.getNumericConfiguration(Configurations.BASE_PEER_POOL_LIMIT).toInt()
            val peerPerCpuCoreRatio = nativeConf.getNumericConfiguration(Configurations.PEER_PER_CPU_CORE_RATIO).toDouble()
            // For example, 8 cores at a ratio of 1.5 give 12, which is added to the base limit.
            // toInt truncates, so 3 cores at a ratio of 1.5 give 4, not 5.
            val peerPoolLimit = (cpuService.coreCount * peerPerCpuCoreRatio).toInt()
            peerAgentConfiguration.put(PeerAgentConfigurations.PEER_POOL_LIMIT, basePeerPoolLimit + peerPoolLimit)
        }
    }

    @Throws(JSONException::class)
    fun build(): JSONObject = JSONObject()
        .merge(nativeConf.peerAgentConfiguration)
        .insert("config") {
            adaptResourceAdaptationConfiguration(this)
            adaptCacheConfiguration(this)
            adaptPeerPoolConfiguration(this)
        }
}
