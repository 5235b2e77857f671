/*
 * Reports whether a key's boolean flag is missing or true, and in that case stores false, so later
 * calls for the same key return false. consumeFlag opens the private "PREFERENCE" file, while
 * readAndClear works on any SharedPreferences it is given.
 */
package app.snackbar

import android.content.Context
import android.content.SharedPreferences

object FirstLaunchPrefs {

    fun consumeFlag(
        context: Context,
        sharedPreferencesKey: String
    ): Boolean {
        val preferences = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)

        return readAndClear(
            preferences = preferences,
            sharedPreferencesKey = sharedPreferencesKey
        )
    }

    fun readAndClear(
        preferences: SharedPreferences,
        sharedPreferencesKey: String
    ): Boolean {
        val isFirstTime = preferences.getBoolean(sharedPreferencesKey, true)

        if (isFirstTime) {
            preferences.edit().putBoolean(sharedPreferencesKey, false).apply()
        }

        return isFirstTime
    }
}
