/*
 * Serves World Cup data from three sources: an event bar read from a remote document table, a
 * visibility flag from remote configuration, and a taxonomy feed of contents. The contents are
 * turned into entities with the bookmark and read-state DAOs, then deduplicated by id and capped
 * at six. The injected API service, config and DAOs are shared by all the methods, which keep no
 * state between calls.
 */
package fr.telrobex.apps.info.data.worldCup

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.toContentEntities
import fr.telrobex.apps.info.data.entity.templateContent.ContentsResponse
import fr.telrobex.apps.info.data.worldCup.entity.WorldCupEvent
import ix.ContentEntity
import rs.WorldCupRepository
import ti.RemoteConfig
import vp.BookmarkDao
import vp.ReadContentDao

class WorldCupDataRepository(
    private val apiService: ApiService,
    private val remoteConfig: RemoteConfig,
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao
) : WorldCupRepository {


    override suspend fun getEventBarItems(): List<WorldCupEvent> {
        // The document id, table id and both header values are fixed constants; toEntities in the
        // mapper turns the response into events, and an absent items list gives an empty list.
        val response = apiService.getWorldCupEventBar(
            docId = EVENT_BAR_DOC_ID,
            tableId = EVENT_BAR_TABLE_ID,
            codaVary = CODA_VARY_HEADER,
            codaTrackerVersion = CODA_TRACKER_VERSION_HEADER
        )
        return response.toEntities()
    }

    override fun getWorldCupUseCaseVisibility(): Boolean {
        // Any exception from the config read prints its stack trace and yields false, so the
        // feature stays hidden when the flag can't be read.
        return try {
            remoteConfig.getBoolean(REMOTE_KEY_WORLD_CUP_VISIBILITY)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun getworldCuplContents(): List<ContentEntity> {
        val response = apiService.getWorlCupTaxonomy(URL_TAXONOMY_WORLD_CUP)
        return response.get6thContentsFromResponse(bookmarkDao, readContentDao)
    }

    // Merges zoning and contents, drops entries with a repeated id and keeps the first six.
    private fun ContentsResponse.get6thContentsFromResponse(
        bookmarkDao: BookmarkDao,
        readContentDao: ReadContentDao
    ): List<ContentEntity> {
        // Null lists count as empty, and zoning comes first, so distinctBy keeps the zoning entity
        // when an id appears in both. With 4 zoning and 5 content entities sharing 2 ids, 7 remain
        // and take(6) returns the first 6.
        val groups = this.zoning.orEmpty() + this.contents.orEmpty()
        return groups.toContentEntities(bookmarkDao, readContentDao).distinctBy { it.id }.take(6)
    }

    companion object {
        /**
         * Remote config key that getWorldCupUseCaseVisibility reads.
         */
        private const val REMOTE_KEY_WORLD_CUP_VISIBILITY = "is_world_cup_enabled"
        private const val EVENT_BAR_DOC_ID = "Nk5zdWg5RFVxcXV5ZmN2elByZXNEZz09"
        private const val EVENT_BAR_TABLE_ID = "emxwSHVaVjJmZmg2MnhnV2hVQkszQT09"
        private const val CODA_VARY_HEADER = "version"
        private const val CODA_TRACKER_VERSION_HEADER = "2.0"
        private const val URL_TAXONOMY_WORLD_CUP =
            "https://stream.francetvinfo.fr/stream/contents/taxo/coupe-du-monde.json/support/tvc"

    }
}
