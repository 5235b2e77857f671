package tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues

/**
 * Content action
 * Action that can happen on the content
 * @constructor Initialize with content params
 * @param click
 * @property position
 * @property zone
 * @property contentType
 * @property contentTitle
 * @property program
 * @property channel
 */
data class ContentAction(
    val click: String? = null,
    val position: Int?,
    val zone: String? = null,
    val contentType: String?,
    val contentTitle: String?,
    val program: String? = null,
    val channel: String? = null
) : ClickAction() {
    /**
     * Content click properties
     *
     * @return map of params
     */
    override fun toMap(): Map<String, Any> {
        // position is shifted by one before sending, so index 0 is reported as 1, and a null
        // position stays null. click falls back to "vignette_contenu", and a null contentType
        // yields "content-null".
        return defaultParams()
            .putIfNotBlank(AnalyticsParam.ZONE.key, zone)
            .putIfNotBlank(AnalyticsParam.CLICK.key, click ?: "vignette_contenu")
            .putIfNotBlank(AnalyticsParam.POSITION.key, position?.plus(1))
            .putIfNotBlank(AnalyticsParam.CONTENT_TYPE.key, "content-$contentType")
            .putIfNotBlank(AnalyticsParam.CONTENT_TITLE.key, contentTitle)
            .putIfNotBlank(AnalyticsParam.PROGRAM.key, program)
            .putIfNotBlank(AnalyticsParam.CHANNEL.key, channel)
            .sanitizeStringValues()
    }
}
