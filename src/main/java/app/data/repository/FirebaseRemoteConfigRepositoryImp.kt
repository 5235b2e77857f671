/*
 * Reads feature flags and a whitelist string from Firebase Remote Config by fixed keys, each
 * getter querying the currently activated values on every call. fetchRemoteConfig fetches and
 * activates new values, logs every key, and reports whether activation happened. Getters called
 * before it return whatever the config currently has activated.
 */
package app.data.repository

import app.data.repository.FirebaseRemoteConfigRepository
import app.utils2.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.tasks.await

class FirebaseRemoteConfigRepositoryImp(
    private val remoteConfig: FirebaseRemoteConfig
) : FirebaseRemoteConfigRepository {

    override val airshipInAppWhitelist: String
        get() = remoteConfig.getString("airship_inapp_whitelist")
    override val isInAppUpdateEnabled: Boolean
        get() = remoteConfig.getBoolean("is_in_app_update_enabled")
    override val isInfoTransparencyEnabled: Boolean
        get() = remoteConfig.getBoolean("is_info_transparency_enabled")

    override suspend fun fetchRemoteConfig(): Boolean {
        // Only a FirebaseRemoteConfigException maps to false; any other exception propagates to
        // the caller.
        return try {
            // fetchAndActivate yields true when newly fetched values were activated, and false
            // when the fetched values were already active.
            val isFetched = remoteConfig.fetchAndActivate().await()
            // Logs every key now active, whether or not this fetch changed anything.
            remoteConfig.all.forEach { entry ->
                val tag = FirebaseRemoteConfigRepository::class.java.simpleName
                Logger.instance.info(tag, "Remote config - key=${entry.key} value=${entry.value}")
            }
            isFetched
        } catch (e: FirebaseRemoteConfigException) {
            // Remote config fetching failed
            false
        }
    }

    override suspend fun isHomeFilterEnabled(): Boolean {
        return remoteConfig.getBoolean("is_home_filter_enabled")
    }

    override suspend fun isRadioV2Enabled(): Boolean {
        return remoteConfig.getBoolean("is_radio_v2_enabled")
    }

    override suspend fun isTvV2Enabled(): Boolean {
        return remoteConfig.getBoolean("is_tv_v2_enabled")
    }
}
