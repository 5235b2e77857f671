package app.utils2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the autoplay setting ("Sur wifi et réseau cellulaire", "Sur wifi uniquement",
 * "Jamais", as the autoplay settings store them) allows playing on the current network.
 */
object NetworkPolicy {
    @JvmStatic
    val instance: NetworkPolicy
        get() = this

    @JvmStatic
    fun isDownloadAllowed(networkManager: ConnectivityManager, policy: String): Boolean {
        val capabilities = networkManager.getNetworkCapabilities(networkManager.activeNetwork) ?: return false
        return when (policy) {
            "Sur wifi et réseau cellulaire" -> true
            "Sur wifi uniquement" -> capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            else -> false
        }
    }
}
