/*
 * Returns the current default network, or null when none is active.
 */
package app.system

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork2(): Network? {
    return activeNetwork
}
