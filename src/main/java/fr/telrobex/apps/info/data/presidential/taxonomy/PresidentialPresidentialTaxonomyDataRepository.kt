/*
 * Fetches content lists for four taxonomy sections from the API and trims each list to a short
 * preview. Each public method calls its matching ApiService endpoint with the device support
 * information from NetworkState. It then passes the response to one shared helper. The helper
 * joins zoning and contents and converts them to ContentEntity through the bookmark and
 * read-content DAOs. It then removes repeated ids and caps the result at six.
 */
package fr.telrobex.apps.info.data.presidential.taxonomy

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.toContentEntities
import fr.telrobex.apps.info.data.entity.templateContent.ContentsResponse
import io.BookmarkDao
import io.ReadContentDao
import ww.NetworkState
import xp.ContentEntity

class PresidentialPresidentialTaxonomyDataRepository(
    private val apiService: ApiService,
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao
) : PresidentialTaxonomyRepository {

    // Merges zoning and contents, drops entries with an already seen id and keeps the first six.
    private fun get6thContentsFromResponse(response: ContentsResponse): List<ContentEntity> {
        // A null list counts as empty, so a response with neither list gives an empty result.
        // Zoning entries come before contents in the merged order.
        val zoning = (response.zoning ?: emptyList()) + (response.contents ?: emptyList())
        return zoning
            .toContentEntities(bookmarkDao, readContentDao)
            .distinctBy { it.id }
            .take(6)
    }

    override suspend fun getElectionsTaxonomy(): List<ContentEntity> {
        return get6thContentsFromResponse(
            apiService.getElectionsTaxonomy(NetworkState.getDeviceSupportInformations())
        )
    }

    override suspend fun getEssentialTaxonomy(): List<ContentEntity> {
        return get6thContentsFromResponse(
            apiService.getEssentialTaxonomy(NetworkState.getDeviceSupportInformations())
        )
    }

    override suspend fun getProgrammesClimaTaxonomy(): List<ContentEntity> {
        return get6thContentsFromResponse(
            apiService.getProgrammesClimaTaxonomy(NetworkState.getDeviceSupportInformations())
        )
    }

    override suspend fun getProgrammesElectionsTaxonomy(): List<ContentEntity> {
        return get6thContentsFromResponse(
            apiService.getProgrammesElectionsTaxonomy(NetworkState.getDeviceSupportInformations())
        )
    }
}
