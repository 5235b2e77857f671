package tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues

/**
 * Click action
 * Base class for all the actions that can be called when a user clicks somewhere
 * @constructor Initialize with the click event type
 */
abstract class ClickAction : BaseAction(EventType.CLICK.key) {
    /**
     * Instructif Action
     * Click on the instructif in the app
     */
    object InstructifAction : ClickAction() {
        /**
         * Singleton: the event carries the default params plus a fixed click value only.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.CLICK.key, "instructif")
                .sanitizeStringValues()
        }
    }

    /**
     * Search init action
     * Click that initializes the weather search
     */
    object SearchInitAction : ClickAction() {
        /**
         * Same feature and search type as WeatherResult; only the click value tells the two events
         * apart.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.CLICK.key, "initialisation_recherche")
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "barre_de_recherche")
                .putIfNotBlank(AnalyticsParam.SEARCH_TYPE.key, "meteo")
                .sanitizeStringValues()
        }
    }

    /**
     * Weather result action
     *
     * @property city
     * @constructor Create Weather result action
     */
    data class WeatherResult(
        val city: String
    ) : ClickAction() {
        /**
         * Same feature and search type as SearchInitAction, plus the searched city.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.CLICK.key, "resultat_derniere_recherche")
                .putIfNotBlank(AnalyticsParam.CITY.key, city)
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "barre_de_recherche")
                .putIfNotBlank(AnalyticsParam.SEARCH_TYPE.key, "meteo")
                .sanitizeStringValues()
        }
    }

    /**
     * Simple click action
     *
     * @property click
     * @property feature
     * @property zone
     * @property thematic
     * @constructor Create Simple click action
     */
    data class SimpleClickAction(
        val click: String,
        val feature: String? = null,
        val zone: String? = null,
        val thematic: String? = null
    ) : ClickAction() {
        /**
         * click is the only required value; feature, zone and thematic default to null.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, feature)
                .putIfNotBlank(AnalyticsParam.CLICK.key, click)
                .putIfNotBlank(AnalyticsParam.ZONE.key, zone)
                .putIfNotBlank(AnalyticsParam.THEMATIC.key, thematic)
                .sanitizeStringValues()
        }
    }

    /**
     * Notification toggle
     * When the user turns notification on or off
     *
     * @property toggleName
     * @property isActive
     * @constructor Create Notification toggle
     */
    data class NotificationToggle(
        val toggleName: String,
        val isActive: Boolean
    ) : ClickAction() {
        /**
         * The toggle state is sent as the text "on" or "off", not as a Boolean.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.CLICK.key, "toggle")
                .putIfNotBlank(AnalyticsParam.TOGGLE_STATUS.key, if (isActive) "on" else "off")
                .putIfNotBlank(AnalyticsParam.TOGGLE_NAME.key, toggleName)
                .sanitizeStringValues()
        }
    }

    /**
     * Mute or unmute click in the audio shuffle zone
     */
    class AudioShuffleAction(
        isActive: Boolean
    ) : ClickAction() {
        /**
         * isActive is a plain constructor parameter, so only this derived label is kept: true maps
         * to "mute", false to "unmute".
         */
        val clickValue = if (isActive) "mute" else "unmute"

        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.CLICK.key, clickValue)
                .putIfNotBlank(AnalyticsParam.ZONE.key, "shuffle")
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "audio")
                .sanitizeStringValues()
        }
    }

    /**
     * Notification in app
     *
     * @property campaign
     * @property ctaButtonName
     * @constructor Create Notification in app
     */
    data class NotificationInAPP(
        val campaign: String? = null,
        val ctaButtonName: String? = null
    ) : ClickAction() {
        /**
         * The campaign goes under a CampaignParam key rather than an AnalyticsParam key, and the
         * call-to-action button name is reported as the click value.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.FEATURE.key, "push_notification_inapp")
                .putIfNotBlank(CampaignParam.ONSITEAD_CAMPAIGN.key, campaign)
                .putIfNotBlank(AnalyticsParam.CLICK.key, ctaButtonName)
                .sanitizeStringValues()
        }
    }

    /**
     * Forecast details
     * Whenever the user taps on the forecast details
     */
    object ForecastDetailsAction : ClickAction() {
        /**
         * Singleton: fires with a fixed click value and no event-specific data.
         */
        override fun toMap(): Map<String, Any> {
            return defaultParams()
                .putIfNotBlank(AnalyticsParam.CLICK.key, "voir_previsions_detaillees")
                .sanitizeStringValues()
        }
    }
}
