/*
 * Keeps the last version entity as Jackson JSON in the shared preferences, together with the time
 * it was saved, and builds a fresh entity from the remote config's JSON string. refresh starts a
 * fetch whose activated values getConfiguration later reads. clearCache removes the entity and its
 * save time together.
 */
package app.version

import android.content.Context
import app.factory.context.VersionChecker
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrobex.apps.info.data.entity.RemoteConfiguration
import fr.telrobex.apps.info.data.entity.VersionEntity
import fr.telrobex.apps.info.data.entity.VersionEntityKt

/**
 * The app's versions: the remote configuration (the JSON document of the remote config's
 * `remote_configuration` key) made into a VersionEntity by VersionChecker, and the last one kept
 * in the preferences under KEY_VERSION.
 */
class VersionDataRepository(
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) : VersionRepository {

    private val mapper = ObjectMapper()
    private val preferences get() = AppPreferences.getPreferences()

    override fun saveVersion(model: VersionEntity) {
        preferences.edit().putString(VersionEntityKt.KEY_VERSION, mapper.writeValueAsString(model))
            .putLong(SAVED_AT_KEY, System.currentTimeMillis()).apply()
    }

    override fun clearCache() {
        preferences.edit().remove(VersionEntityKt.KEY_VERSION).remove(SAVED_AT_KEY).apply()
    }

    /**
     * Returns an empty list when no entity is stored.
     */
    override fun getCachedVersions(): List<String> = preferences.getString(VersionEntityKt.KEY_VERSION, null)
        ?.let { mapper.readValue(it, VersionEntity::class.java).serverVersion }.orEmpty()

    override fun isCached(): Boolean = preferences.contains(VersionEntityKt.KEY_VERSION)

    /**
     * A missing save time reads as 0, so an entity that was never saved counts as expired.
     */
    override fun isExpired(): Boolean =
        System.currentTimeMillis() - preferences.getLong(SAVED_AT_KEY, 0) > AppPreferences.THIRTY_DAYS_MILLIS

    override fun refresh() {
        // fetchAndActivate returns a Task that is not awaited here, so the new values may not be
        // active yet when this returns.
        remoteConfig.fetchAndActivate()
    }

    override suspend fun getConfiguration(): VersionEntity = VersionChecker(context).buildVersionEntity(
        mapper.readValue(remoteConfig.getString(CONFIGURATION_KEY), RemoteConfiguration::class.java)
    )

    private companion object {
        const val CONFIGURATION_KEY = "remote_configuration"
        const val SAVED_AT_KEY = "key_version_entity_time"
    }
}
