package detail

import contentdetail2.NavigationTrackingInfo
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

/** Receives a shown content's detail with how the user got there (app.analytics.AnalyticsTracker). */
interface AnalyticsSink {
    suspend fun track(item: ContentDetailEntity, trackingInfo: NavigationTrackingInfo?)
}
