/*
 * Answers network state queries and writes network time metrics into the stats payload, reading
 * both from the injected NetworkObserver. VPN data is optional: without a VpnObserver, VPN time is
 * reported as 0 and isVpnConnected returns false.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import org.json.JSONObject

@DnaBean
class NetworkService internal constructor(
    private val networkObserver: NetworkObserver,
    private val vpnObserver: VpnObserver? = null
) : AnalyticsReporter {
    @Synchronized
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val networkMetrics = networkObserver.getNetworkMetrics()
        // The timeSpentOnWifi key carries the combined Wi-Fi and Ethernet time.
        statsPayload.put("timeSpentOnWifi", networkMetrics.timeSpentOnWifiAndEthernetNetwork)
        statsPayload.put("timeSpentOnCellular", networkMetrics.timeSpentOnCellularNetwork)
        statsPayload.put("timeSpentWithoutNetwork", networkMetrics.timeSpentWithoutNetwork)
        statsPayload.put("timeSpentOnVpn", vpnObserver?.timeSpentOnVpn ?: 0f)
    }

    fun isVpnConnected(): Boolean = vpnObserver?.isVpnConnected ?: false

    /**
     * Each query asks the observer again, so results follow the latest change it reported.
     */
    val hasNetwork: Boolean get() = getNetworkType() != NetworkType.NONE
    fun getNetworkType(): NetworkType = networkObserver.getNetworkType()
    fun isOnCellularNetwork(): Boolean = getNetworkType() == NetworkType.CELLULAR
    fun isOnWifiNetwork(): Boolean = getNetworkType() == NetworkType.WIFI
    fun isOnEthernetNetwork(): Boolean = getNetworkType() == NetworkType.ETHERNET
}
