/*
 * Stores three notification toggles (breaking news, direct and marketing) as booleans in private
 * shared preferences, and each reads true when unset. Creating an instance removes the marketing
 * key, so marketing reads true again until it is set anew. Setters use apply, which writes to disk
 * asynchronously.
 */
package app.notification3

import android.content.Context
import android.content.SharedPreferences

class PushAlertPreferences(context: Context) {
    /**
     * MODE_PRIVATE keeps this preferences file readable only by this app.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val SHARED_PREFS = "PushAlertSharedPreferences"

        private const val BREAKING_NEWS_AVAILABLE = "BREAKING_NEWS_AVAILABLE"
        private const val DIRECT_AVAILABLE = "DIRECT_AVAILABLE"
        private const val MARKETING_AVAILABLE = "MARKETING_AVAILABLE"
    }

    init {
        // Runs on each construction, discarding any stored marketing choice before callers can
        // read it.
        removeMarketingAvailable()
    }

    fun removeMarketingAvailable() {
        prefs.edit().remove(MARKETING_AVAILABLE).apply()
    }

    fun isBreakingNewsAvailable(): Boolean {
        return prefs.getBoolean(BREAKING_NEWS_AVAILABLE, true)
    }

    fun isDirectAvailable(): Boolean {
        return prefs.getBoolean(DIRECT_AVAILABLE, true)
    }

    fun isMarketingAvailable(): Boolean {
        return prefs.getBoolean(MARKETING_AVAILABLE, true)
    }

    fun setBreakingNewsAvailable(display: Boolean) {
        prefs.edit().putBoolean(BREAKING_NEWS_AVAILABLE, display).apply()
    }

    fun setDirectAvailable(display: Boolean) {
        prefs.edit().putBoolean(DIRECT_AVAILABLE, display).apply()
    }

    fun setMarketingAvailable(display: Boolean) {
        prefs.edit().putBoolean(MARKETING_AVAILABLE, display).apply()
    }
}
