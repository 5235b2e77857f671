/*
 * Fetches marketing alerts by delegating to NewsAlertSource.getMarketingAlert and returning its
 * Result with no extra handling.
 */
package app.alerts

import app.result.Result as DataResult
import app.news.NewsAlertSource
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity

class MarketingAlertUseCase(private val repository: NewsAlertSource) {
    suspend fun fetchMarketingAlert() : DataResult<List<NewsEntity>> = repository.getMarketingAlert()
}
