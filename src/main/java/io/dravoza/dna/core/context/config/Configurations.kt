package io.dravoza.dna.core.context.config

/**
 * The SDK's configuration keys, as the backend's native configuration names them, with the value
 * used when the backend gives none.
 */
internal object Configurations {
    val ANALYTICS_CONNECTION_PERIOD_COUNT = Configuration<Number>("ANALYTICS_CONNECTION_PERIOD_COUNT", 6)
    val ANALYTICS_CONNECTION_SENDER_RATIO = Configuration<Number>("ANALYTICS_CONNECTION_SENDER_RATIO", 0.0)
    val ANALYTICS_CONTROL_PERIOD_COUNT = Configuration<Number>("ANALYTICS_CONTROL_PERIOD_COUNT", 6)
    val ANALYTICS_CONTROL_SENDER_RATIO = Configuration<Number>("ANALYTICS_CONTROL_SENDER_RATIO", 0.0)
    val ANALYTICS_DELAY = Configuration<Number>("ANALYTICS_DELAY", 10000L)
    val ANALYTICS_RETRY_COUNT = Configuration<Number>("ANALYTICS_RETRY_COUNT", 3)
    val ANALYTICS_RETRY_DELAY = Configuration<Number>("ANALYTICS_RETRY_DELAY", 5000L)
    val ANALYTICS_STATS_PERIOD_COUNT = Configuration<Number>("ANALYTICS_STATS_PERIOD_COUNT", 6)
    val ANALYTICS_STATS_SENDER_RATIO = Configuration<Number>("ANALYTICS_STATS_SENDER_RATIO", 1.0)
    val ANALYTICS_TRAFFIC_INIT_DELAY = Configuration<Number>("ANALYTICS_TRAFFIC_INIT_DELAY", 10000L)
    val ANALYTICS_TRAFFIC_MAX_DELAY = Configuration<Number>("ANALYTICS_TRAFFIC_MAX_DELAY", 60000L)
    val ANALYTICS_TRAFFIC_STEP_DELAY = Configuration<Number>("ANALYTICS_TRAFFIC_STEP_DELAY", 10000L)
    val BASE_PEER_POOL_LIMIT = Configuration<Number>("BASE_PEER_POOL_LIMIT", 4)
    val BITRATE_ESTIMATOR_PERCENTILE = Configuration("BITRATE_ESTIMATOR_PERCENTILE", 0.5f)
    val DNA_LOADING_TIMEOUT = Configuration<Number>("DNA_LOADING_TIMEOUT", 30000L)
    val ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK = Configuration("ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK", true)
    val ENABLE_LOW_CAPACITY_DEVICES = Configuration("ENABLE_LOW_CAPACITY_DEVICES", false)
    val ERROR_FUNNEL_ENABLE_JS = Configuration("ERROR_FUNNEL_ENABLE_JS", false)
    val FORCE_QOS_TESTER_ON_VPN = Configuration("FORCE_QOS_TESTER_ON_VPN", false)
    val HLS_SSAI_VARIANT = Configuration("HLS_SSAI_VARIANT", "")
    /**
     * Read by registerSystemBeans and handed to the VPN observer together with the state manager.
     */
    val KILL_ON_VPN_ACTIVATION = Configuration("KILL_ON_VPN_ACTIVATION", false)
    val LIVE_PLAYLIST_LENGTH_RATIO = Configuration<Number>("LIVE_PLAYLIST_LENGTH_RATIO", 0.5)
    /**
     * Sizes the direct chunk pool as this share of memoryService.maxMemory, divided into
     * CHUNK_SIZE chunks.
     */
    val MAX_MEMORY_USAGE_RATIO = Configuration<Number>("MAX_MEMORY_USAGE_RATIO", 0.5)
    val MEMORY_USAGE_INCREMENT = Configuration<Number>("MEMORY_USAGE_INCREMENT", 0.05)
    val MEMORY_USAGE_RATIO = Configuration<Number>("MEMORY_USAGE_RATIO", 0.2)
    val OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER = Configuration("OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER", true)
    val PEER_PER_CPU_CORE_RATIO = Configuration<Number>("PEER_PER_CPU_CORE_RATIO", 1.0)
    val QOS_TESTER_RATIO = Configuration<Number>("QOS_TESTER_RATIO", 0.0)
    /**
     * Each entry is prefixed with stun: for the peer connections. An empty array gives them no
     * STUN server, and fewer than two entries means no NAT detection.
     */
    val STUN_SERVERS = ArrayConfiguration("STUN_SERVERS", emptyArray<String>())
}
