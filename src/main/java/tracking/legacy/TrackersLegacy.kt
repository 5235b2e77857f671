package tracking.legacy

import android.content.Context
import app.core.AppConfig
import com.adjust.sdk.AdjustInstance
import com.chartbeat.androidsdk.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Turns the trackers that are not Piano (Adjust, Chartbeat, Firebase Analytics) on or off, as the
 * user's consent to each vendor says.
 */
class TrackersLegacy(
    private val context: Context,
    private val appConfig: AppConfig,
    private val adjustInstance: AdjustInstance,
    private val firebaseAnalytics: FirebaseAnalytics
) {
    fun setAdjustEnabled(enabled: Boolean) {
        if (enabled) adjustInstance.enable() else adjustInstance.disable()
    }

    fun enableChartbeat() {
        Tracker.setupTracker(appConfig.chartbeatConfig.accountId, appConfig.chartbeatConfig.accountDomain, context)
    }

    fun disableChartbeat() {
        Tracker.stopTracker()
    }

    fun setFirebaseAnalyticsEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }
}
