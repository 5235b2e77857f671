/*
 * Wraps one private SharedPreferences file for typed reads and writes, prefixing each key with the
 * file name before it reaches the store. Reads return the caller's default when the prefixed key
 * is absent. Writes report only whether queuing the change threw.
 */
package fr.telrobex.login.core.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class SharedPreferencesManager(context: Context) {

    private val mSettings: SharedPreferences

    init {
        this.mSettings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? {
        return getString(key, null)
    }

    fun getString(key: String, defaultValue: String?): String? {
        // The key is joined with no separator, so key "token" is stored as
        // "fr.telrobex.login.core.sharedpreferencetoken".
        return mSettings.getString(PREFS_NAME + key, defaultValue)
    }

    /**
     * Declared as operator so callers can write key in manager; it checks the prefixed key,
     * matching the get and store methods.
     */
    operator fun contains(key: String): Boolean {
        return mSettings.contains(PREFS_NAME + key)
    }

    fun flush() {
        mSettings.edit().apply {
            // Removes every entry in this file, including any written without the prefix.
            clear()
            apply()
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mSettings.getBoolean(PREFS_NAME + key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return mSettings.getInt(PREFS_NAME + key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return mSettings.getLong(PREFS_NAME + key, defaultValue)
    }

    fun storeBoolean(key: String, value: Boolean): Boolean {
        // Stays false only if building or queuing the edit throws; apply writes in the background,
        // so true does not mean the value reached disk.
        var result = false
        try {
            mSettings.edit().apply {
                putBoolean(PREFS_NAME + key, value)
                apply()
            }
            result = true
        } catch (e: Exception) {
            Log.w(LOG_TAG, "storeBoolean: ", e)
        }

        return result
    }

    fun storeInt(key: String, value: Int): Boolean {
        var result = false
        try {
            mSettings.edit().apply {
                putInt(PREFS_NAME + key, value)
                apply()
            }
            result = true
        } catch (e: Exception) {
            Log.w(LOG_TAG, "storeInt: ", e)
        }

        return result
    }

    fun storeLong(key: String, value: Long): Boolean {
        var result = false
        try {
            mSettings.edit().apply {
                putLong(PREFS_NAME + key, value)
                apply()
            }
            result = true
        } catch (e: Exception) {
            Log.w(LOG_TAG, "storeLong: ", e)
        }

        return result
    }

    fun storeString(key: String, value: String?): Boolean {
        var result = false
        try {
            mSettings.edit().apply {
                // A null value removes the key, so a later getString returns the caller's default.
                putString(PREFS_NAME + key, value)
                apply()
            }
            result = true
        } catch (e: Exception) {
            Log.w(LOG_TAG, "storeString: ", e)
        }

        return result
    }

    companion object {
        private val LOG_TAG = SharedPreferencesManager::class.java.simpleName
        private const val PREFS_NAME = "fr.telrobex.login.core.sharedpreference"
    }
}
