/*
 * Fills the environment values once at construction: tag name and version, the optional device id,
 * device type, app name and version, and the process uid when asked. It then subscribes to
 * reachability changes and starts the recovery timer. Each status change goes through
 * onNetworkStatusChanged, which updates reachability and transmission type and notifies recovery
 * listeners on a switch from unreachable to reachable. Between changes, the base timer calls
 * refreshReachability while the network stays unreachable.
 */
package environment

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Observer
import app.ContextProvider
import app.reachability.ReachabilityLiveData
import tag.TagInfo
import types.DeviceType
import types.ErrorCode
import types.TransmissionType

class EnvironmentDataProviderImpl constructor(
    withUserId: Boolean,
    deviceId: String?,
) : EnvironmentDataProvider() {

    companion object {
        private const val TAG = "ENV_DATA_PROV_IMPL"
    }

    private val networkMonitor = ReachabilityLiveData()
    /**
     * Kept as a field so that one Observer instance is the one registered with observeForever.
     */
    private val reachabilityLiveData = Observer<ErrorCode> { onNetworkStatusChanged(it) }

    init {
        val applicationContext: Context = ContextProvider.context
        val packageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)

        TagInfo.let {
            setTagName(it.tagName)
            setTagVersion(it.tagVersion)
        }

        deviceId?.let { setDeviceId(it) }

        deviceType = getDeviceType().value

        appName = getVersionName(packageInfo)
        appVersion = getVersionCode(packageInfo)

        if (withUserId) {
            getUid().let {
                if (it.isNotEmpty()) setUserId(it)
            }
        }

        observeReachability()
        // No reachability value is stored yet, so isReachable is false and polling starts right
        // away until a first reachable status arrives.
        startConnectionRetrievalTimer()
    }

    override suspend fun retrieveConnectionStatus() { networkMonitor.refreshReachability() }

    /**
     * TV is checked first, and isTablet also excludes TV, so a large-screen TV reports TV.
     */
    private fun getDeviceType() = when {
        isTv() -> DeviceType.TV
        isTablet() -> DeviceType.TABLET
        else -> DeviceType.PHONE
    }

    /**
     * A version code of zero or less is replaced by a placeholder text.
     */
    private fun getVersionCode(info: PackageInfo) = PackageInfoCompat.getLongVersionCode(info).let { v ->
        if (v > 0) v.toString() else "(unknown app version)"
    }

    private fun getVersionName(info: PackageInfo) = info.versionName ?: "(unknown app name)"

    private fun isTv() = ContextProvider.context.packageManager
        .run { hasSystemFeature("com.google.android.tv") || hasSystemFeature("android.software.leanback") }
            && (ContextProvider.context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    private fun isTablet() = (ContextProvider.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            && !isTv()

    private fun getUid() = android.os.Process.myUid().toString()

    private fun observeReachability() {
        // hasObservers keeps the observer from being registered a second time.
        if (!networkMonitor.hasObservers()) networkMonitor.observeForever(reachabilityLiveData)
    }

    private fun onNetworkStatusChanged(status: ErrorCode) {
        if (status != ErrorCode.NOT_REACHABLE) {
            Log.d(TAG, "Network connection retrieved $status")
            // This is read before updating so that listeners fire only on a transition: with no
            // stored value, a reachable status gives wasReachable false, stores the value, stops
            // the timer and calls every listener's onConnectionRecovered.
            val wasReachable = isReachable()
            setReachabilityType(status)
            if (!wasReachable) {
                observers.forEach { listener ->
                    listener.onConnectionRecovered()
                }
            }
        } else if (status == ErrorCode.NOT_REACHABLE) {
            Log.d(TAG, "==> Not connected to internet anymore")
            // Transmission is marked disconnected, then reachability is cleared, which also
            // restarts the polling timer.
            setTransmissionType(TransmissionType.DISCONNECTED)
            setReachabilityType(ErrorCode.NOT_REACHABLE)
        }
    }

}
