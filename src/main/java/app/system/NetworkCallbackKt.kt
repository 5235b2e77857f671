/*
 * Registers a callback that follows the system default network; undo with unregisterCallback.
 */
package app.system

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
