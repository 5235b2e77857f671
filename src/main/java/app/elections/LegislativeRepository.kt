package app.elections

import app.result.Result
import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown

/**
 * Finds the towns (and districts) whose name matches a keyword, for the legislative elections.
 */
interface LegislativeRepository {
    suspend fun loadTownByKeyword(keyword: String): Result<List<LegislativeTown>>
}
