// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
// The features that the user lets Airship use (push, ...), kept in this app's preferences.
package com.urbanairship

import android.content.Context

class PrivacyManager internal constructor(context: Context) {
    private val preferences = context.getSharedPreferences("com.urbanairship.privacy", Context.MODE_PRIVATE)

    private var enabledFeatures: Int
        get() = preferences.getInt(KEY_FEATURES, FEATURE_ALL)
        set(value) {
            preferences.edit().putInt(KEY_FEATURES, value).apply()
        }

    /** Whether every given feature is enabled. */
    fun isEnabled(vararg features: Int): Boolean = features.all { enabledFeatures and it == it }

    fun enable(vararg features: Int) {
        enabledFeatures = features.fold(enabledFeatures) { all, feature -> all or feature }
    }

    fun disable(vararg features: Int) {
        enabledFeatures = features.fold(enabledFeatures) { all, feature -> all and feature.inv() }
    }

    companion object {
        const val FEATURE_PUSH = 4
        const val FEATURE_ALL = 0xFF
        private const val KEY_FEATURES = "enabled_features"
    }
}
