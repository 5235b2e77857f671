/*
 * Builds the home event carousels. It parses a JSON config list from remoteConfig and keeps a copy
 * in prefs for later reuse. For each visible entry that has a url, it fetches that entry's
 * contents and converts the first few into items using the bookmark and read-content DAOs.
 */
package fr.telrobex.apps.info.data.eventTaxo

import cx.a_2
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.toContentEntities
import fr.telrobex.apps.info.data.entity.eventTaxonomy.EventContentsResponse
import kx.b_2
import ti.g_2

class HomeEventTaxonomyDataRepository(
    private val remoteConfig: g_2,
    private val prefs: a_2,
    private val apiService: ApiService,
    private val bookmarkDao: vp.a_2,
    private val readContentDao: vp.g_2,
    private val worldCupRepository: rs.a_2,
) {

    companion object {
        private const val REMOTE_KEY_EVENTS_ITEMS = "home_event_taxos"
        private const val PREFS_KEY_EVENTS_ITEMS = "prefs_home_event_taxos"
        /**
         * This is the carousel size limit: only the first 6 contents of each response are
         * converted.
         */
        private const val NBR_ITEMS_CARROUSEL_HOME = 6
    }

    // Falls back to the last cached config when the remote one is empty
    private fun fetchEventsItemsConfig(): List<EventTaxonomyConfig>? {
        return try {
            val defaultJson = ""
            val homeItemsString = remoteConfig.n(REMOTE_KEY_EVENTS_ITEMS)
            val jsonAdapter = nr.a_2.a

            // A null parse result skips this block and returns null. A non-empty remote list is
            // saved to prefs before being returned.
            jsonAdapter.a(homeItemsString, Array<EventTaxonomyConfig>::class.java)?.toList()?.let { items ->
                if (items.isEmpty()) {
                    val prefsItemsString = prefs.g(PREFS_KEY_EVENTS_ITEMS, "")
                    jsonAdapter.a(prefsItemsString ?: defaultJson, Array<EventTaxonomyConfig>::class.java)?.asList()
                } else {
                    prefs.m(PREFS_KEY_EVENTS_ITEMS, homeItemsString)
                    items
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while reading or parsing either source ends here, so callers
            // get null instead of an error.
            e.printStackTrace()
            null
        }
    }

    suspend fun getHomeEvents(): List<EventTaxonomy> {
        val eventTaxonomies = mutableListOf<EventTaxonomy>()
        // A null config gives an empty result. Requests run one after another, one for each
        // visible entry with a url.
        fetchEventsItemsConfig()?.filter { it.isVisible }?.forEach { config ->
            val response: EventContentsResponse? = config.url?.let { apiService.getEventTaxonomyContents(it) }
            // Entries with a null response or null contents are skipped. For example, three
            // visible configs where one has no url give two carousels, kept in config order rather
            // than sorted by index.
            response?.contents
                ?.take(NBR_ITEMS_CARROUSEL_HOME)
                ?.toContentEntities(bookmarkDao, readContentDao)
                ?.let { taxonomies ->
                    EventTaxonomy.Standard(config.index, b_2.c.a(config.type), config.url, response.label, taxonomies)
                        .let { eventTaxonomies.add(it) }
                }
        }
        return eventTaxonomies
    }
}
