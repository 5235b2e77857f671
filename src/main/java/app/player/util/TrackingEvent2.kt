package app.player.util

import android.content.Context
import android.os.Build

/**
 * Which network API NetworkStatus asks: NetworkCapabilities from Android 6 (activeNetwork), the
 * older NetworkInfo before it; and how SeekBarThumbPositioner places a preview over the seek bar.
 */
object TrackingEvent2 {
    fun useNetworkCapabilities(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Tablets place the preview from the progress against the view's full width (they get no
     * controller horizontal space, see LivePreviewView); other devices from the thumb's offset.
     */
    fun useProgressThumbPosition(context: Context): Boolean = DeviceCapabilities.isTablet(context)
}
