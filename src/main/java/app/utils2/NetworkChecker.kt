package app.utils2

import android.content.Context
import app.player.util.NetworkStatus

/** Tells whether the device has a connected network. */
object NetworkChecker {
    @JvmStatic
    val instance: NetworkChecker
        get() = this

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean =
        context != null && NetworkStatus.isConnected(context)
}
