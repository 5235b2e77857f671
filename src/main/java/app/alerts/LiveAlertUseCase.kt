/*
 * Fetches live alerts by forwarding to NewsAlertSource.getLiveAlert and passing its Result through
 * untouched.
 */
package app.alerts

import app.result.Result as DataResult
import app.news.NewsAlertSource
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity

class LiveAlertUseCase(private val repository: NewsAlertSource) {
    suspend fun fetchLiveAlert() : DataResult<List<NewsEntity>> = repository.getLiveAlert()
}
