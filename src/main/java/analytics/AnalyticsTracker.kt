package analytics

import android.content.Context
import app.analytics4.AnalyticsVendor
import app.prefs2.PreferenceStore
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import com.chartbeat.androidsdk.Tracker
import consent.ConsentManager
import fr.telrobex.apps.info.data.api.ApiService
import metrics.MetricsRepository
import consent.model.ConsentState

/**
 * Classe qui assure le lien entre les analytics (Chartbeat et Adjust) et le modèle métier.
 * Les événements ne sont envoyés que si l'utilisateur a donné son consentement au fournisseur concerné.
 */
internal class AnalyticsTracker(
    private val context: Context,
    private val apiService: ApiService,
    private val prefs: PreferenceStore,
    private val consenter: ConsentManager,
    private val adjustInstance: AdjustInstance
) : MetricsRepository {


    override fun trackView(path: String?, title: String?) {
        // Nothing is tracked unless both the path and the title are present.
        if (path == null || title == null) return

        if (consenter.getVendorConsent(AnalyticsVendor.CHARTBEAT) == ConsentState.ENABLED) {
            Tracker.trackView(context, path, title)
        }
    }


    override suspend fun sendMediaMetric() {
        apiService.mediaMetric()
    }


    // Information | adjust (appel)

    override fun onLaunch() {
        incrementLaunchCount()
        // The count is read after it is incremented, so the first launch sees 1; the events fire
        // on the third and sixth launches only.
        when (getLaunchCount()) {
            3 -> trackAdjustEvent(AdjustEvent("foz6j6"))
            6 -> trackAdjustEvent(AdjustEvent("e5myt5"))
        }
    }


    private fun incrementLaunchCount() {
        prefs.storeInt("launch_count", getLaunchCount() + 1)
    }

    private fun getLaunchCount(): Int =
        prefs.readInt("launch_count", 0)


    // Information | adjust (tracking)

    private fun trackAdjustEvent(event: AdjustEvent) {
        // Without Adjust consent the milestone event is dropped, not queued, while the launch
        // count has already advanced.
        if (consenter.getVendorConsent(AnalyticsVendor.ADJUST) == ConsentState.ENABLED) {
            adjustInstance.trackEvent(event)
        }
    }

    companion object
}
