package app.repository.home

import app.feed.HeadlineComponent
import app.result.Result

/**
 * The home feed and the taxonomy pages of the back API, as HeadlineV2DataRepository serves them.
 */
interface HeadlineV2Repository {
    suspend fun getHomeContents(homeId: Int?, includedTaxonomies: List<Int>?, excludedTaxonomies: List<Int>?): Result<HeadlineComponent>

    suspend fun getHeadlineTaxonomyContents(taxonomy: String?, includedTaxonomies: List<Int>?, excludedTaxonomies: List<Int>?): Result<HeadlineComponent>
}
