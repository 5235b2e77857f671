/*
 * Named peer agent settings with their defaults; getConfiguration returns the default when the
 * configuration map lacks the name.
 */
package io.dravoza.dna.core.context.config

/**
 * All the configurations related to the [PeerAgent].
 */
internal object PeerAgentConfigurations {

    /**
     * 20971520 is 20 × 1024 × 1024.
     */
    @JvmStatic
    val P2P_CACHE_MAX_SIZE: Configuration<Int> = Configuration("P2P_CACHE_MAX_SIZE", 20971520)

    @JvmStatic
    val RESOURCE_ADAPTATION_P2P_CACHE_INCREASE: Configuration<Int> = Configuration("RESOURCE_ADAPTATION_P2P_CACHE_INCREASE", 262144)

    /**
     * 67108864 is 64 × 1024 × 1024.
     */
    @JvmStatic
    val RESOURCE_ADAPTATION_P2P_CACHE_MAX: Configuration<Int> = Configuration("RESOURCE_ADAPTATION_P2P_CACHE_MAX", 67108864)

    @JvmStatic
    val PEER_POOL_LIMIT: Configuration<Int> = Configuration("PEER_POOL_LIMIT", 16)
}
