/*
 * Persists one media browser id string in a Preferences DataStore and mirrors it in recentId.
 * loadRecentMediaBrowserId reads the stored value once into recentId, and saveRecentMediaBrowserId
 * writes the value and updates recentId. recentId stays null until one of them has run.
 */
package player.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class RecentMediaBrowserIdRepository(private val context: Context, private val logger: RfPlayerLogger) {

    companion object {
        private val TAG = TagHelper.tagFor(RecentMediaBrowserIdRepository::class.java)

        /**
         * Declared once in the companion, so every instance of this class shares the single
         * DataStore for the "recentMediaBrowserId" file.
         */
        private val Context.dataStore by preferencesDataStore(name = "recentMediaBrowserId")

        private val recentIdKey = stringPreferencesKey("recent_media_browser_id")
    }

    var recentId: String? = null
        private set

    suspend fun loadRecentMediaBrowserId() {
        // first() takes the current snapshot and stops collecting. A missing key gives null, which
        // then overwrites recentId.
        val recentId = context.dataStore.data
            .map { preferences ->
                preferences[recentIdKey]
            }.first()
        logger.debug(TAG, "get Recent Media Browser Id : $recentId")
        this@RecentMediaBrowserIdRepository.recentId = recentId
    }

    suspend fun saveRecentMediaBrowserId(recentId: String) {
        logger.debug(TAG, "Save Recent Media Browser Id : $recentId")
        context.dataStore.edit { settings ->
            settings[recentIdKey] = recentId
            // This is set inside the edit transform, before the change is persisted. edit suspends
            // until the write completes.
            this@RecentMediaBrowserIdRepository.recentId = recentId
        }
    }
}
