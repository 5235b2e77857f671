/*
 * Tracks whether a VPN network is up through platform network callbacks and accumulates the time
 * spent on it. start registers the callback, onAvailable and onLost feed networkChange,
 * timeSpentOnVpn drains the accumulated time, and close unregisters. networkChange and the getter
 * share one lock on the instance. With the kill switch on, any VPN connection moves the
 * StateManager to DEFINITELY_DISABLED.
 */
package io.dravoza.dna.core.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.Timer
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.lang.ref.WeakReference

@DnaBean
internal class VpnObserverApi21AndHigher(
    connectivityManager: ConnectivityManager,
    private val stateManager: StateManager,
    private val killOnVpnConnection: Boolean,
    isVpnConnected: Boolean,
    private val timer: Timer = Timer()
) : ConnectivityManager.NetworkCallback(), VpnObserver, AutoStartable, AutoCloseable {

    /**
     * Held weakly, so once the manager is gone, start and close silently do nothing.
     */
    private val weakConnectivityManager = WeakReference(connectivityManager)
    @Volatile
    override var isVpnConnected = isVpnConnected
        private set

    @Volatile
    private var timeSpentOnVpnInMs: Long = 0

    override val timeSpentOnVpn: Float
        @Synchronized
        get() {
            // Reports the current state again to fold the still-open interval into the total; with
            // the kill switch on and a VPN up, this also disables the state again.
            networkChange(this.isVpnConnected)
            // Converts to seconds and resets the total, so each read covers only the time since
            // the previous read; for example, 2500 ms gives 2.5.
            return (timeSpentOnVpnInMs / 1000.0f).also {
                timeSpentOnVpnInMs = 0
            }
        }

    @Synchronized
    fun networkChange(isVpnConnected: Boolean) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val message = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "[NETWORK][VPN] Vpn changed -> isVpnConnected:$isVpnConnected",
                null,
                arrayOf(LogScope.MISC)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", message)
        }
        // Returns before the timer and isVpnConnected are touched, so the stored state stays as it
        // was.
        if (killOnVpnConnection && isVpnConnected) {
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val message = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "[NETWORK][VPN] Vpn kill switch -> shutdown sdk",
                    null,
                    arrayOf(LogScope.MISC)
                )
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", message)
            }
            stateManager.updateState(State.DEFINITELY_DISABLED)
            return
        }

        // The timer is read on every change, but only a reading taken while the previous state was
        // connected is added to the total.
        if (this.isVpnConnected) {
            timeSpentOnVpnInMs += timer.elapsedMillis()
        } else {
            timer.elapsedMillis()
        }
        this.isVpnConnected = isVpnConnected
    }

    override fun onAvailable(network: Network) {
        networkChange(true)
    }

    override fun onLost(network: Network) {
        networkChange(false)
    }

    override fun start() {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val message = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "[NETWORK][VPN] Initial network -> vpnConnected:$isVpnConnected killOnVpnConnection:$killOnVpnConnection",
                null,
                arrayOf(LogScope.MISC)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", message)
        }

        // Default requests carry NOT_VPN, which would exclude VPN networks, so that capability is
        // removed before asking for VPN transport with internet.
        weakConnectivityManager.get()?.registerNetworkCallback(
            NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .build(),
            this
        )
    }

    override fun close() {
        // The platform rejects unregistering a callback that was never registered, so close should
        // follow start.
        weakConnectivityManager.get()?.unregisterNetworkCallback(this)
    }
}
