/*
 * Keeps the launch-screen choice as five boolean preferences, one per screen, that selection sets
 * so that only the chosen one is true.
 */
package homepage

import app.prefs2.PreferenceStore

internal object LaunchDisplayPrefs {

    /**
     * Home alone passes true as the fallback; the other four pass false, so an untouched store
     * points at home.
     */
    fun isHomeSelected(prefs: PreferenceStore) = prefs.readBooleanOr(
        "homeLaunchDisplay",
        true
    )

    fun isLiveSelected(prefs: PreferenceStore) = prefs.readBooleanOr(
        "liveLaunchDisplay",
        false
    )

    fun isMySpaceSelected(prefs: PreferenceStore) = prefs.readBooleanOr(
        "myspaceLaunchDisplay",
        false
    )

    fun isRadioSelected(prefs: PreferenceStore) = prefs.readBooleanOr(
        "radioLaunchDisplay",
        false
    )

    fun isTvSelected(prefs: PreferenceStore) = prefs.readBooleanOr(
        "tvLaunchDisplay",
        false
    )

    /**
     * All five keys are cleared before the chosen one is set, so an earlier choice never stays
     * true next to the new one.
     */
    fun selectLaunchDisplay(prefs: PreferenceStore, preferenceSelected: String) {
        prefs.storeBoolean("homeLaunchDisplay", false)
        prefs.storeBoolean("liveLaunchDisplay", false)
        prefs.storeBoolean("radioLaunchDisplay", false)
        prefs.storeBoolean("tvLaunchDisplay", false)
        prefs.storeBoolean("myspaceLaunchDisplay", false)
        prefs.storeBoolean(preferenceSelected, true)
    }
}
