package app.player.util

import android.os.Build

/**
 * Which network API NetworkStatus asks: NetworkCapabilities from Android 6 (activeNetwork), the
 * older NetworkInfo before it.
 */
object TrackingEvent2 {
    fun useNetworkCapabilities(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
