/*
 * Tracks whether a default network is up through one registered callback, whose onAvailable and
 * onLost set a shared flag. register must run first, or isNetworkAvailable never changes.
 */
package app.util5

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network

object NetworkMonitor {

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: NetworkCallback? = null
    /**
     * Starts false and stays false until the callback's first onAvailable. getCurrentPosition in
     * MediaDescription reads this flag.
     */
    private var networkAvailable = false

    fun register(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Registers the callback only when it is new, so calling register again neither creates
        // a second instance nor registers the same one twice.
        if (networkCallback == null) {
            networkCallback = DefaultNetworkCallback()
            networkCallback?.let { connectivityManager?.registerDefaultNetworkCallback(it) }
        }
    }

    fun isNetworkAvailable() = networkAvailable

    /**
     * Clearing networkCallback lets a later register call create and register a new callback.
     */
    fun unregister() {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        connectivityManager = null
        networkCallback = null
    }

    private class DefaultNetworkCallback : NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkAvailable = true
        }

        override fun onLost(network: Network) {
            networkAvailable = false
        }
    }
}
