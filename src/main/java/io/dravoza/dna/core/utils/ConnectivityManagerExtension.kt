/*
 * Reports the current network type and whether a VPN is up, using ConnectivityManager. The public
 * entry point uses the per-network capability check.
 */
package io.dravoza.dna.core.utils

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import io.dravoza.dna.core.system.NetworkType

fun ConnectivityManager.currentNetworkType() : NetworkType{
    return currentNetworkTypeApi21AndHigher()
}

@Suppress("DEPRECATION")
private fun ConnectivityManager.currentNetworkTypeApi20AndBelow(): NetworkType {
    val activeNetwork = activeNetworkInfo
    return when {
        activeNetwork != null && activeNetwork.isConnected -> {
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_MOBILE_DUN,
                ConnectivityManager.TYPE_MOBILE_HIPRI,
                ConnectivityManager.TYPE_MOBILE_MMS,
                ConnectivityManager.TYPE_MOBILE_SUPL -> NetworkType.CELLULAR
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_WIMAX -> NetworkType.WIFI
                ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                else -> NetworkType.CELLULAR
            }
        }
        else -> NetworkType.NONE
    }
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
private fun ConnectivityManager.currentNetworkTypeApi21AndHigher(): NetworkType {
    var anyConnected = false
    // Networks are checked in the order allNetworks returns them, and the first connected one with
    // a known transport decides the result; within one network, ethernet wins over Wi-Fi, and
    // Wi-Fi over cellular.
    for (network in allNetworks) {
        val info = getNetworkInfo(network)
        if (info?.isConnected == true) {
            anyConnected = true
            // A connected network without capabilities ends the search with NONE, even if later
            // networks are connected.
            val capabilities = getNetworkCapabilities(network) ?: return NetworkType.NONE
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                else -> continue
            }
        }
    }
    // Connected networks of unlisted types count as cellular; with nothing connected the result is NONE.
    return if (anyConnected) NetworkType.CELLULAR else NetworkType.NONE
}

/**
 * True when any connected network has VPN transport; missing capabilities count as no VPN.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun ConnectivityManager.isVpnConnected() = allNetworks
        .any { network ->
            getNetworkInfo(network)?.isConnected == true &&
                    getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        }
