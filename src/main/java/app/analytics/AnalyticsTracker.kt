/*
 * Turns a viewed content item into a "page_view" analytics event and sends it through DmpTracker,
 * but only when the DMP vendor has consent. track checks consent, buildPageViewEvent assembles the
 * parameter map, and sendEvent hands the event off.
 */
package app.analytics

import android.content.Context
import app.analytics4.AnalyticsVendor
import app.utils2.Logger
import com.urbanairship.UAirship
import consent.ConsentManager
import consent.model.ConsentState
import contentdetail2.NavigationTrackingInfo
import detail.AnalyticsSink
import tracking.DmpTracker
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.RelatedTaxonomyEntity
import java.util.UUID
import tracking.AnalyticsEvent

internal class AnalyticsTracker(
        private val context: Context,
        private val consenter: ConsentManager
) : AnalyticsSink {
    companion object {
        private val TAG = AnalyticsTracker::class.java.simpleName
    }

    override suspend fun track(item: ContentDetailEntity, trackingInfo: NavigationTrackingInfo?) {
        // Any consent state other than ENABLED skips the event, so nothing is built or sent.
        if (consenter.getVendorConsent(AnalyticsVendor.DMP) == ConsentState.ENABLED) {
            try {
                val event = buildPageViewEvent(item, trackingInfo)
                sendEvent(event)
            } catch (e: Exception) {
                // An Exception from building or sending is logged as a warning and not rethrown to
                // the caller.
                Logger.warn(TAG, e.toString())
            }
        }
    }

    fun buildPageViewEvent(entity: ContentDetailEntity, info: NavigationTrackingInfo?) = AnalyticsEvent(
        "page_view",
        hashMapOf<String, Any>(
            "offre" to "Newsdesk",
            "version_app" to "10.0.0"
        ).apply {
            // Optional keys are added only when they have a value: channelId when the channel id
            // is non-null, categorie when info is non-null, and sous_categorie when at least one
            // taxonomy name exists.
            val channelId = UAirship.shared().channel.id.sanitize()
            if (channelId != null) this["channelId"] = channelId
            info.toCategoryArray()?.let { this["categorie"] = it }
            entity.relatedTaxonomies.toMutableList().toTaxonomyArray()?.let { this["sous_categorie"] = it }
        }
    )

    /**
     * Returns null instead of an empty array, so no key is added for a null list or one without
     * names; for example, names [A, null, B, A] give [A, B].
     */
    fun List<RelatedTaxonomyEntity>?.toTaxonomyArray(): Array<String>? {
        val names = ArrayList<String>()
        if (this != null) {
            collectTaxonomyNames(this, names)
        }
        return if (names.isNotEmpty()) names.toTypedArray() else null
    }

    /**
     * A null info gives null; otherwise the single category goes into a one-element array.
     */
    fun NavigationTrackingInfo?.toCategoryArray() = this?.let { arrayOf(category) }

    private fun collectTaxonomyNames(taxonomies: List<RelatedTaxonomyEntity>, target: MutableList<String>) {
        if (taxonomies.isEmpty()) return
        // Null names are skipped, and a name already in target is not added again, so first-seen
        // order is kept.
        taxonomies.forEach { taxonomy ->
            taxonomy.name?.takeUnless(target::contains)?.let { name ->
                target += name
            }
        }
    }

    /**
     * Sends the event to the DMP tracker.
     */
    fun sendEvent(event: AnalyticsEvent): UUID {
        // Returns the UUID from DmpTracker.send; track ignores it.
        return DmpTracker.send(context, event)
    }

    fun String?.sanitize(): String? {
        return this
    }
}
