package legislative

import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown
import legislativedata.LegislativeRepository
import app.result.Result

class LegislativeTownFetcher(
    private val repository: LegislativeRepository
) {

    /**
     * Passes cityName through unchanged, null included; the repository decides what null means.
     */
    suspend fun fetchTowns(cityName: String?): Result<List<LegislativeTown>> {
        return repository.fetchTowns(cityName)
    }
}
