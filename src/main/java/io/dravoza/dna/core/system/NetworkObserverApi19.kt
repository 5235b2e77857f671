/*
 * Tracks network type on older platforms through the CONNECTIVITY_ACTION broadcast, mapping each
 * broadcast to a NetworkType and passing it to BaseNetworkObserver. Metrics and the current type
 * are read back from that shared observer.
 */
package io.dravoza.dna.core.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.dravoza.dna.core.context.bean.BroadcastReceiverBean
import io.dravoza.dna.core.context.bean.DnaBean

@DnaBean
internal class NetworkObserverApi19(private val baseNetworkObserver: BaseNetworkObserver): BroadcastReceiverBean(), NetworkObserver {

    override fun intentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        @Suppress("DEPRECATION")
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        return intentFilter
    }

    override fun getNetworkMetrics() = baseNetworkObserver.getNetworkMetrics()

    override fun onReceive(context: Context?, intent: Intent) {
        // The no-connectivity extra is checked first, because the broadcast may still name a
        // network type when connectivity is gone.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            baseNetworkObserver.networkChange(NetworkType.NONE)
            return
        }

        // A missing extra gives -1, which falls to the else branch. WIMAX is reported as WIFI.
        when (intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1)) {
            ConnectivityManager.TYPE_ETHERNET -> baseNetworkObserver.networkChange(NetworkType.ETHERNET)
            ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_WIMAX -> baseNetworkObserver.networkChange(NetworkType.WIFI)
            // Any other (or missing) network type is treated as cellular
            else -> baseNetworkObserver.networkChange(NetworkType.CELLULAR)
        }
    }

    override fun getNetworkType() = baseNetworkObserver.getNetworkType()
}
