/*
 * Accumulates how many milliseconds the device spent on Wi-Fi or Ethernet, on cellular, and on any
 * other network type. Each networkChange call adds the timer's elapsed milliseconds to the bucket
 * of the type that was current until then, passes the new type to the network handler, and
 * switches to it. getNetworkMetrics closes the open interval through networkChange, returns the
 * totals in seconds and zeroes them. Each report therefore covers the time since the previous one,
 * and both methods lock on the instance.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.Timer
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

class BaseNetworkObserver(private val networkHandler: NetworkHandler,
                          initNetworkType: NetworkType,
                          private val timer: Timer = Timer()
) : NetworkObserver {

    @Volatile private var timeSpentOnCellularNetworkInMs: Long = 0
    @Volatile private var timeSpentOnWifiAndEthernetNetworkInMs: Long = 0
    @Volatile private var timeSpentWithoutNetworkInMs: Long = 0
    @Volatile private var _networkType = initNetworkType

    init {
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "[NETWORK] Initial network -> networkType:$initNetworkType", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
    }

    @Synchronized
    override fun getNetworkMetrics(): NetworkMetrics {

        // Re-reporting the current type adds the open interval to its bucket without changing
        // type; it also logs and calls updateNetworkType again.
        networkChange(_networkType)

        // Milliseconds become float seconds, for example 2500 ms becomes 2.5.
        val metrics =  NetworkMetrics(
                timeSpentOnCellularNetworkInMs / 1000f,
                timeSpentOnWifiAndEthernetNetworkInMs / 1000f,
                timeSpentWithoutNetworkInMs / 1000f
        )

        timeSpentOnWifiAndEthernetNetworkInMs = 0
        timeSpentOnCellularNetworkInMs = 0
        timeSpentWithoutNetworkInMs = 0

        return metrics
    }

    @Synchronized
    fun networkChange(networkType: NetworkType) {
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "[NETWORK] network changed -> networkType:$networkType", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        networkHandler.updateNetworkType(networkType)
        // The bucket is chosen by the previous type, not the argument; any type other than WIFI,
        // ETHERNET or CELLULAR is counted as time without network.
        when (_networkType) {
            NetworkType.WIFI,
            NetworkType.ETHERNET -> {
                timeSpentOnWifiAndEthernetNetworkInMs += timer.elapsedMillis()
            }
            NetworkType.CELLULAR -> {
                timeSpentOnCellularNetworkInMs += timer.elapsedMillis()
            }
            else -> {
                timeSpentWithoutNetworkInMs += timer.elapsedMillis()
            }
        }
        this._networkType = networkType
    }

    /**
     * Read without the lock; the volatile field gives the latest written type.
     */
    override fun getNetworkType() = _networkType
}
