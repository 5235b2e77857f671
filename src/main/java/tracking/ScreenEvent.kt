package tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues

/**
 * Sealed class representing different types of screen events.
 * Used to track screen views.
 */
sealed class ScreenEvent : BaseAction(EventType.SCREEN.key) {
    /**
     * Represents an event triggered when the BilletLive screen is viewed.
     *
     * @see ScreenEvent
     */
    object BilletLive : ScreenEvent() {
        /**
         * Converts this event to a map format for analytics tracking.
         *
         * The resulting map contains:
         * - Base parameters (from superclass)
         * - Feature parameter set to "billet_live"
         *
         * @return Map containing the event parameters for analytics
         */
        override fun toParams(): Map<String, Any> =
            baseParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "billet_live")
    }

    /**
     * Represents an event triggered when the BilletLive feature meets unsupported components.
     *
     * @property listComponents Raw component information
     * @property numberComponent Count of unsupported components
     *
     * @see ScreenEvent
     */
    data class BilletLiveUnsupported(
        val listComponents: String,
        val numberComponent: Int,
    ) : ScreenEvent() {
        /**
         * Converts this event to a map format for analytics tracking.
         *
         * The resulting map contains:
         * - Base parameters (from superclass)
         * - Feature parameter set to "billet_live_unsupported"
         * - Components parameter containing the raw component information
         * - Number of unsupported components
         *
         * @return Map containing the event parameters for analytics
         */
        override fun toParams(): Map<String, Any> =
            baseParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "billet_live_unsupported")
                .putIfNotBlank(AnalyticsParam.COMPONENTS.key, listComponents)
                .putIfNotBlank(AnalyticsParam.NUMBER_OF_COMPONENTS.key, numberComponent)
                .sanitizeStringValues()
    }

    /**
     * In-app notification screen view. The campaign is optional and defaults to null, so the event
     * can be built without any campaign.
     */
    data class NotificationInAPP(
        val campaign: String? = null,
    ) : ScreenEvent() {
        /**
         * The campaign goes under a CampaignParam key, not an AnalyticsParam key like the feature.
         * sanitizeStringValues runs last, so it covers every value put before it, the campaign
         * included.
         */
        override fun toParams(): Map<String, Any> =
            baseParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "push_notification_inapp")
                .putIfNotBlank(CampaignParam.ONSITEAD_CAMPAIGN.key, campaign)
                .sanitizeStringValues()
    }

    /**
     * Represents an event triggered for a simple screen view.
     *
     * This is a generic screen tracking event that takes a feature parameter.
     *
     * @property feature The name of the feature being viewed
     *
     * @see ScreenEvent
     */
    data class SimpleScreen(
        val feature: String,
    ) : ScreenEvent() {
        /**
         * Converts this event to a map format for analytics tracking.
         *
         * The resulting map contains:
         * - Base parameters (from superclass)
         * - Feature parameter set to the provided feature name
         *
         * @return Map containing the event parameters for analytics
         */
        override fun toParams(): Map<String, Any> =
            baseParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, feature)
                .sanitizeStringValues()
    }

    /**
     * Weather search screen view. Only the city and iseResult vary; the feature and search type
     * are fixed strings.
     */
    data class WeatherSearch(
        val city: String,
        val iseResult: Int,
    ) : ScreenEvent() {
        /**
         * The city is sent as ISE_KEYWORD and iseResult as the Int ISE_RESULT. Both are added
         * before sanitizeStringValues, so only the string values among them pass through it.
         */
        override fun toParams(): Map<String, Any> =
            baseParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "barre_de_recherche")
                .putIfNotBlank(AnalyticsParam.SEARCH_TYPE.key, "meteo")
                .putIfNotBlank(AnalyticsParam.ISE_RESULT.key, iseResult)
                .putIfNotBlank(AnalyticsParam.ISE_KEYWORD.key, city)
                .sanitizeStringValues()
    }
}
