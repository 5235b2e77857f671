/*
 * Builds the Tour de France hub as a cold Flow of hub items from a JSON config. The config is read
 * from remote config, and the last usable remote string is kept in preferences as a fallback. Each
 * visible config item is mapped by its type string to a TourDeFranceHubItem. Taxonomy items first
 * fetch their contents through ApiService, turned into at most six distinct ContentEntity values.
 * Items are emitted one by one in config order, so a slow fetch delays every later item.
 */
package fr.telrobex.apps.info.data.tourDeFrance

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.toContentEntities
import fr.telrobex.apps.info.data.entity.templateContent.ContentsResponse
import io.BookmarkDao
import io.ReadContentDao
import json.JsonMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ContentEntity
import preferences.Preferences
import remoteconfig.RemoteConfig
import repository.TourDeFranceRepository

class TourDeFranceDataRepository(
    private val apiService: ApiService,
    private val remoteConfig: RemoteConfig,
    private val prefs: Preferences,
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao
) : TourDeFranceRepository {

    companion object {
        private const val REMOTE_KEY_PRESIDENTIAL_HUB_ITEMS = "tourDeFrance_items"
        private const val PREFS_PRESIDENTIAL_HUB_ITEMS = "prefs_tdf_items"
    }

    /**
     * The config is fetched again on every collection; if it is null, nothing is emitted and the
     * flow completes.
     */
    override fun getTourDeFranceHubItems(): Flow<TourDeFranceHubItem> = flow {
        val tourDeFranceHubConfig = fetchTourDeFranceHubItemConfig()
        val type = TourDeFranceHubType.getTypeFromValue(tourDeFranceHubConfig?.type)
        // items may still be null when the JSON did not contain them
        tourDeFranceHubConfig?.items?.filter { it.isVisible }?.forEachIndexed { index, it ->
            when (it.type) {
                TourDeFranceItemType.MAIN_TAXO.type -> {
                    // A null url skips this item without emitting it.
                    val contents = getContentsTaxonomy(url = it.url ?: return@forEachIndexed)
                    emit(TourDeFranceHubItem.MainTaxo(index, it.title, type, contents ,it.url))
                }
                TourDeFranceItemType.RACE_CENTER.type -> {
                    emit(TourDeFranceHubItem.RaceCenter(index, it.title, type, it.subtitle, it.url))
                }
                TourDeFranceItemType.CLASSEMENT.type -> {
                    emit(TourDeFranceHubItem.Classement(index, it.title, type, it.subtitle, it.url))
                }
                TourDeFranceItemType.APP_SPORT.type -> {
                    emit(TourDeFranceHubItem.AppSport(index, it.title, type, it.subtitle, it.url))
                }
                TourDeFranceItemType.DIRECT.type -> {
                    emit(TourDeFranceHubItem.Direct(index, it.title, type, it.subtitle, it.url))
                }
                TourDeFranceItemType.PARCOURS.type -> {
                    emit(TourDeFranceHubItem.Parcours(index, it.title, type, it.subtitle, it.url))
                }
                TourDeFranceItemType.VIDEOS.type -> {
                    emit(
                        TourDeFranceHubItem.Videos(
                            index,
                            it.title,
                            type,
                            getContentsTaxonomy(it.url ?: return@forEachIndexed)
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetch config file for the Tour de France hub
     *
     * first try to get remote config file
     * if failed, try shared preferences
     * on error, return null
     *
     */
    private fun fetchTourDeFranceHubItemConfig(): TourDeFranceHubConfig? {
        return try {
            val valueFromRemote = remoteConfig.getString(REMOTE_KEY_PRESIDENTIAL_HUB_ITEMS)

            val newPresidentialHubConfig =
                JsonMapper.fromJson(valueFromRemote, TourDeFranceHubConfig::class.java)

            // If the remote JSON parses to null or has no items, the stored copy from preferences
            // is used instead.
            if (newPresidentialHubConfig?.items.isNullOrEmpty()) {
                val valueFromPref = prefs.getString(PREFS_PRESIDENTIAL_HUB_ITEMS, "")
                JsonMapper.fromJson(valueFromPref ?: "", TourDeFranceHubConfig::class.java)
            } else {
                // Only a remote value with items is saved, so the fallback always holds the last
                // non-empty remote config.
                prefs.putString(PREFS_PRESIDENTIAL_HUB_ITEMS, valueFromRemote)
                newPresidentialHubConfig

            }
        } catch (e: Exception) {
            // Any exception, from either parse or from storage, makes the whole hub config null.
            e.printStackTrace()
            null
        }


    }

    /**
     * Get the first 6 distinct contents from a tourDeFrance taxonomy response
     */

    private fun get6thContentsFromResponse(response: ContentsResponse): List<ContentEntity> {
        // Zoning comes first, so when an id appears in both lists, distinctBy keeps the zoning
        // entry. For example, 3 zoning and 5 contents with 2 shared ids give 6 unique entries, and
        // all 6 are kept.
        val contents = (response.zoning ?: emptyList()) + (response.contents ?: emptyList())
        return contents.toContentEntities(
            bookmarkDao = bookmarkDao,
            readContentDao = readContentDao
        )
            .distinctBy { it.id }
            .take(6)
    }

    /**
     * Suspends on the network call; a thrown error ends the calling flow.
     */
    suspend fun getContentsTaxonomy(url: String): List<ContentEntity> {
        val response = apiService.getTourDeFranceTaxonomy(url)
        return get6thContentsFromResponse(response)
    }

}
