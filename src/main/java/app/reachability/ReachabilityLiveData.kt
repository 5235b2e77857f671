/*
 * Publishes the device's internet reachability as a LiveData value of WIFI, GSM or NOT_REACHABLE.
 * While observed, it listens for networks with the internet capability. Each new network is queued
 * in a pending set and pinged on an IO coroutine, and it joins the active set only if the ping
 * succeeds. Every change to the active set recomputes the value from the transports of all active
 * networks. A coroutine mutex guards the pending set and a monitor lock guards the active set,
 * because callbacks and ping coroutines touch them from different threads.
 */
package app.reachability

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData
import app.common.AppResources
import types.ErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ReachabilityLiveData : LiveData<ErrorCode>() {

    private val connectivityManager: ConnectivityManager = AppResources.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val activeNetworks = mutableSetOf<Network>()
    private val pendingNetworks = mutableSetOf<Network>() // Set of networks to be pinged
    private val mutex = Mutex()

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    // onActive, onInactive are invoked by LiveData when it gains/loses active observers
    override fun onActive() {
        // A new callback is created on each activation and kept in the field so that onInactive
        // unregisters that same instance.
        networkCallback = createNetworkCallback()

        connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback) // When no observers, unregister callback to avoid unnecessary effort.
    }

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.d("CONNECT_LIVE_DETECT", "onAvailable: $network")

                // Only networks with internet capability are considered.
                val hasNetworkCapability = connectivityManager.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

                Log.d("CONNECT_LIVE_DETECT", "onAvailable: $network, $hasNetworkCapability")
                // A null result from the capability lookup is treated the same as a missing
                // internet capability.
                if (hasNetworkCapability != true) return

                // runBlocking holds the callback thread only until the ping coroutines are
                // launched, not until the pings finish.
                runBlocking {
                    mutex.withLock {
                        pendingNetworks.add(network)
                    }
                    refreshReachability()

                }
            }

            override fun onLost(network: Network) {
                Log.d("CONNECT_LIVE_DETECT", "onLost: $network")

                runBlocking {
                    mutex.withLock {
                        pendingNetworks.remove(network)
                    }
                }

                // Removing the network and recomputing under the same lock keeps the posted value
                // in step with the active set.
                synchronized(activeNetworks) {
                    activeNetworks.remove(network)

                    updateReachability()
                }
            }
        }
    }

    private fun getNetworkType(network: Network): ErrorCode? {
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ErrorCode.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ErrorCode.GSM
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ErrorCode.GSM
            else -> null
        }
    }

    private fun updateReachability() {
        var reachability = ErrorCode.NOT_REACHABLE
        // WIFI beats everything and ends the scan, while GSM holds only until a WIFI network turns
        // up; for example, {cellular, wifi} posts WIFI in either order, {cellular} posts GSM, and
        // an empty set or only other transports posts NOT_REACHABLE.
        for (network in activeNetworks) {
            val type = getNetworkType(network) ?: continue
            if (type == ErrorCode.WIFI) {
                reachability = type
                break
            } else if (type == ErrorCode.GSM) {
                reachability = type
            }
        }
        // postValue can be called off the main thread, as from the network callback, and several
        // quick posts may collapse into the latest one.
        postValue(reachability)
    }

    /**
     * Pings each pending network and adds the reachable ones to the active networks list.
     */
    suspend fun refreshReachability() {
        mutex.withLock {
            // The lock covers only iterating and launching, so each ping runs after the lock is
            // released; networks stay in the pending set after being pinged, so a later call pings
            // them again.
            pendingNetworks.forEach { network ->
                CoroutineScope(Dispatchers.IO).launch {
                    val socketFactory = network.socketFactory

                    val internetOnline = ReachabilityPinger.pingHost(socketFactory)

                    // Add the network to Active networks list if it has internet access.
                    if (internetOnline) {
                        withContext(Dispatchers.Main) {
                            Log.d(
                                "CONNECT_LIVE_DETECT",
                                "onAvailable: adding network. $network"
                            )
                            synchronized(activeNetworks) {
                                activeNetworks.add(network)
                                updateReachability()
                            }
                        }
                    }
                }
            }


        }
    }

    companion object
}
