package settings

import app.prefs2.PreferenceStore

/**
 * The user's privacy and permission choices as the preferences hold them; each is off until the
 * user turns it on, notifications on until turned off.
 */
object PreferenceChecks {
    fun isDataSharingEnabled(prefs: PreferenceStore) = prefs.readBooleanOr("data_sharing_enabled", false)

    fun isTrackingPermissionEnabled(prefs: PreferenceStore) = prefs.readBooleanOr("tracking_permission_enabled", false)

    fun isPersonalizedAdsEnabled(prefs: PreferenceStore) = prefs.readBooleanOr("personalized_ads_enabled", false)

    fun isLocationEnabled(prefs: PreferenceStore) = prefs.readBooleanOr("location_enabled", false)

    fun isNotificationEnabled(prefs: PreferenceStore) = prefs.readBooleanOr("notification_enabled", true)
}
