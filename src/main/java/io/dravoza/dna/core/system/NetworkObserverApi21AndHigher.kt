/*
 * Tracks network type on newer platforms with a ConnectivityManager callback. start registers for
 * networks that have internet capability and a cellular, Wi-Fi or Ethernet transport, and close
 * unregisters. Capability changes are mapped to a NetworkType and sent to BaseNetworkObserver.
 * When a network is lost, the other networks are searched for a replacement before NONE is
 * reported. The manager is held weakly, so start, close and the fallback search do nothing once it
 * has been collected.
 */
package io.dravoza.dna.core.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import java.lang.ref.WeakReference

@DnaBean
internal class NetworkObserverApi21AndHigher internal constructor(
    connectivityManager: ConnectivityManager,
    private val baseNetworkObserver: BaseNetworkObserver) : ConnectivityManager.NetworkCallback(), NetworkObserver, AutoStartable, AutoCloseable {

    private val weakConnectivityManager = WeakReference(connectivityManager)

    override fun getNetworkMetrics() = baseNetworkObserver.getNetworkMetrics()

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Branch order sets priority: a network with both Ethernet and Wi-Fi transports is
        // reported as ETHERNET.
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> baseNetworkObserver.networkChange(NetworkType.ETHERNET)
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> baseNetworkObserver.networkChange(NetworkType.WIFI)
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> baseNetworkObserver.networkChange(NetworkType.CELLULAR)
            else -> baseNetworkObserver.networkChange(NetworkType.NONE)
        }
    }

    override fun onLost(network: Network) {
        // Falls back to another remaining internet network, or reports NONE when none is left.
        val manager = weakConnectivityManager.get()
        // The lost network is filtered out by equality, and networks whose capabilities come back
        // null are skipped. Only the first match is used, in the order allNetworks returns.
        val remaining = manager?.allNetworks
                ?.filter { it != network }
                ?.mapNotNull { manager.getNetworkCapabilities(it) }
                ?.firstOrNull { isTrackedInternetNetwork(it) }
        if (remaining != null) {
            // The lost network is passed along but only the remaining network's capabilities
            // decide the type.
            onCapabilitiesChanged(network, remaining)
        } else {
            baseNetworkObserver.networkChange(NetworkType.NONE)
        }
    }

    /**
     * Matches the NetworkRequest built in start, so the fallback only picks networks this callback
     * would also track.
     */
    private fun isTrackedInternetNetwork(capabilities: NetworkCapabilities) =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

    override fun start() {
        weakConnectivityManager.get()?.registerNetworkCallback(NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(), this)
    }

    override fun close() {
        weakConnectivityManager.get()?.unregisterNetworkCallback(this)
    }

    override fun getNetworkType() = baseNetworkObserver.getNetworkType()
}
