package app.news

import app.result.Result
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity

/**
 * The push alert lists (breaking news, live, marketing) of the stream API, as NewsDataRepository
 * serves them.
 */
interface NewsAlertSource {
    suspend fun getBreakingNews(): Result<List<NewsEntity>>

    suspend fun getLiveAlert(): Result<List<NewsEntity>>

    suspend fun getMarketingAlert(): Result<List<NewsEntity>>
}
