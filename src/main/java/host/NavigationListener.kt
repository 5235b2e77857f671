package host

import android.os.Bundle

/**
 * Where brivolix.ContentRouter sends the content that opens in the app's pager; the host activity
 * implements it.
 */
interface NavigationListener {
    fun openContentPager(bundle: Bundle)
    fun openPushNotificationContent(bundle: Bundle)
}
