/*
 * Extension wrappers over ConnectivityManager and NetworkCapabilities; since member functions win
 * over extensions with matching signatures, each body calls the platform method, not itself.
 */
package app.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilities(activeNetwork: Network?): NetworkCapabilities? {
    return getNetworkCapabilities(activeNetwork)
}

fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
