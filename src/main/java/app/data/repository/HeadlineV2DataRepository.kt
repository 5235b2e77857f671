package app.data.repository

import app.result.Result
import app.feed.HeadlineComponent
import app.repository.home.HeadlineV2Repository
import data.api.ApiRequestManager
import fr.telrobex.info.data.endpoints.home.HomeService
import fr.telrobex.info.data.model.home.toComponents

class HeadlineV2DataRepository(
    private val apiRequestManager: ApiRequestManager,
    private val homeApi: HomeService
) : HeadlineV2Repository {

    /**
     * homeId may be null and is passed unchanged to the service. The id lists do not affect
     * the request; they only mark the contents as bookmarked or seen while mapping it.
     */
    override suspend fun getHomeContents(
        homeId: Int?,
        includedTaxonomies: List<Int>?,
        excludedTaxonomies: List<Int>?
    ): Result<HeadlineComponent> {
        return apiRequestManager.execute(
            TAG, call = {
                homeApi.fetchHeadlineData(homeId)
            }, transform = {
                it.toComponents(includedTaxonomies, excludedTaxonomies)
            }
        )
    }

    /**
     * Same flow as getHomeContents, but the fetch is keyed by a nullable taxonomy string.
     */
    override suspend fun getHeadlineTaxonomyContents(
        taxonomy: String?,
        includedTaxonomies: List<Int>?,
        excludedTaxonomies: List<Int>?
    ): Result<HeadlineComponent> {
        return apiRequestManager.execute(
            TAG, call = {
                homeApi.fetchHeadlineTaxonomyData(taxonomy)
            }, transform = {
                it.toComponents(includedTaxonomies, excludedTaxonomies)
            }
        )
    }

    /**
     * A single log tag shared by both requests.
     */
    companion object {
        private val TAG = HeadlineV2DataRepository::class.java.simpleName
    }
}
