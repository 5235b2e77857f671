/*
 * Builds the campaign parameter map for an opened push notification from NotificationTrackingData,
 * using buildSourceId to merge title, alert and summary into one source value before sanitizing
 * the strings.
 */
package tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues

fun NotificationTrackingData.toPushTrackingMap(): Map<String, Any> {
    // Starts from an empty map rather than defaultParams, so only these campaign keys are sent.
    return emptyMap<String, Any>()
        .putIfNotBlank(
            CampaignParam.SRC_PUSH.key,
            buildSourceId(this.title, this.alert, this.summary)
        )
        .putIfNotBlank(CampaignParam.SRC_MEDIUM.key, "Push notification")
        .putIfNotBlank(CampaignParam.SRC_CAMPAIGN.key, "Push notification")
        .putIfNotBlank(CampaignParam.SRC_ID_PUSH.key, this.id)
        .putIfNotBlank(CampaignParam.SRC_DATE_HEURE_OUVERTURE.key, this.openDate)
        .putIfNotBlank(CampaignParam.SRC_OFFRE.key, "3")
        .putIfNotBlank(CampaignParam.SRC_PLATFORM.key, "23")
        .sanitizeStringValues()
}

/**
 * Joins the non-empty parts with '-' and trims the separators at both ends
 */
fun buildSourceId(title: String, alert: String, summary: String): String {
    val content = StringBuilder()
    if (title.isNotEmpty()) {
        content.append(title).append("-")
    }

    if (alert.isNotEmpty()) {
        content.append(alert).append("-")
    }

    if (summary.isNotEmpty()) {
        content.append(summary)
    }

    // Example: title "A", alert "" and summary "" give "A-", which trims to "A".
    return content.toString().trimStart('-').trimEnd('-')
}
