/*
 * Context shortcuts for device memory class, package info, VPN state and values from a bundled
 * properties asset.
 */
package io.dravoza.dna.core.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import java.util.Properties

internal val Context.isLowRamDevice: Boolean get() =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

internal fun Context.loadProperty(property: String): String? {
    val props = Properties()
    // The asset is opened and parsed again on every call; open throws IOException if it is absent.
    assets.open("dna.properties").use { props.load(it) }
    return props.getProperty(property)
}

internal fun Context.packageInfo() : PackageInfo = packageManager.getPackageInfo(packageName, 0)

internal val Context.isVpnConnected: Boolean get() {
    // A null connectivity service yields false.
    return getSystemService(Context.CONNECTIVITY_SERVICE).let { it as ConnectivityManager? }
            ?.isVpnConnected() ?: false
}
