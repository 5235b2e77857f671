/*
 * Loads promise lists from an API whose document and table ids come from JSON stored in remote
 * config. Each fetch reads a config key, parses it into a PresidentPromisesConfig, and calls the
 * API with those ids plus fixed version headers. It then converts the response to entities.
 * President promises stay in an in-memory list after the first non-empty load, while methodology
 * promises are fetched on every call. A missing or unparsable config yields an empty list rather
 * than an error.
 */
package fr.telrobex.apps.info.data.presidential

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.presidential.model.PresidentPromisesConfig
import fr.telrobex.apps.info.data.presidential.promises.MethodologyPromise
import fr.telrobex.apps.info.data.presidential.promises.PresidentPromise
import fr.telrobex.apps.info.data.presidential.response.MacronPromisesResponse
import fr.telrobex.apps.info.data.presidential.response.MethodologyPromisesResponse
import ih.g_2
import json.JsonMapper
import repository.PresidentPromisesRepository

class PresidentPromisesDataRepository constructor(
    private val apiService: ApiService,
    private val remoteConfig: g_2
) : PresidentPromisesRepository {
    /**
     * Cache shared by getPresidentPromises and getPromise; an empty list counts as not loaded, so
     * an empty result is fetched again on the next call.
     */
    private var promises: List<PresidentPromise> = mutableListOf()

    private suspend fun fetchMacronPromises(): List<PresidentPromise>? {
        // A config failure returns null before any network call, and callers map that null to an
        // empty list.
        val config = fetchPresidentPromisesConfig() ?: return null
        val response: MacronPromisesResponse = apiService.getMacronPromises(
            config.docId,
            config.tableId,
            CANDIDATE_TRACKER_VARY_HEADER,
            CANDIDATE_TRACKER_VERSION_HEADER
        )
        return response.toEntities()
    }

    private fun fetchMethofologyPromisesConfig(): PresidentPromisesConfig? {
        return try {
            // Reads the JSON config stored under this remote config key
            val configAsString =
                remoteConfig.n(REMOTE_CONFIG_KEY_METHODOLOGY_PROMISES_CONFIG)
            JsonMapper.fromJson(configAsString, PresidentPromisesConfig::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    private fun fetchPresidentPromisesConfig(): PresidentPromisesConfig? {
        return try {
            val configAsString = remoteConfig.n(REMOTE_CONFIG_KEY_PRESIDENT_PROMISES_CONFIG)
            JsonMapper.fromJson(configAsString, PresidentPromisesConfig::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    override suspend fun getMethodologyPromises(): List<MethodologyPromise> {
        // Not cached: each call re-reads the config and calls the API again.
        val config = fetchMethofologyPromisesConfig() ?: return mutableListOf()
        val response: MethodologyPromisesResponse = apiService.getMethodologyPromises(
            config.docId,
            config.tableId,
            CANDIDATE_TRACKER_VARY_HEADER,
            CANDIDATE_TRACKER_VERSION_HEADER
        )
        return response.toEntities()
    }

    override suspend fun getPresidentPromises(): List<PresidentPromise> {
        return if (promises.isNotEmpty()) {
            promises
        } else {
            promises = fetchMacronPromises() ?: mutableListOf()
            promises
        }
    }

    companion object {
        private const val REMOTE_CONFIG_KEY_METHODOLOGY_PROMISES_CONFIG = "methodology_promises"
        private const val REMOTE_CONFIG_KEY_PRESIDENT_PROMISES_CONFIG = "president_promises"
        private const val CANDIDATE_TRACKER_VARY_HEADER = "version"
        private const val CANDIDATE_TRACKER_VERSION_HEADER = "2.0"
    }

    override suspend fun getPromise(id: String?): PresidentPromise {
        if (promises.isEmpty()) {
            promises = fetchMacronPromises() ?: mutableListOf()
        }

        // first throws NoSuchElementException when no promise matches id, for example when the
        // fetch returned nothing.
        return promises.first { it.id == id }
    }
}
