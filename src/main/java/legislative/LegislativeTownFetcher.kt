/*
 * Loads legislative towns matching a city-name keyword by passing the keyword to the repository
 * and returning its Result unchanged.
 */
package legislative

import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown
import app.elections.LegislativeRepository
import app.result.Result

class LegislativeTownFetcher(
    private val repository: LegislativeRepository
) {

    /**
     * A null cityName searches for the empty keyword.
     */
    suspend fun fetchTowns(cityName: String?): Result<List<LegislativeTown>> {
        return repository.loadTownByKeyword(cityName.orEmpty())
    }
}
