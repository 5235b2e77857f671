/*
 * Fetches the breaking-news, live and marketing alert feeds from the API service and wraps each in
 * a Result. Every method takes the same path: it calls the service, maps the response with the
 * matching function from PushAlertMapper, and wraps the list in Success. Failures are logged under
 * the class name and returned as an Error that carries the exception, while cancellation is
 * rethrown.
 */
package app.news.pushalert

import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity
import app.news.NewsAlertSource
import app.result.Result as ResultNews
import app.utils2.Logger
import java.io.IOException
import java.util.concurrent.CancellationException

class NewsDataRepository(private val apiService:ApiService):NewsAlertSource {

    companion object{
        private val TAG: String =
            NewsDataRepository::class.java.simpleName
    }

    override suspend fun getBreakingNews(): ResultNews<List<NewsEntity>> {
        return  try {
            ResultNews.Success(mapBreakingNews(apiService.getBreakingNews()))
        }catch (io: IOException){
            Logger.warn(TAG, io.toString())
            ResultNews.Error("", null, io)
        }catch (ce: CancellationException){
            throw ce
        }catch (e:Exception){
            Logger.warn(TAG, e.toString())
            ResultNews.Error("", null, e)
        }
    }

    override suspend fun getLiveAlert(): ResultNews<List<NewsEntity>> {
        return  try {
            ResultNews.Success(mapLiveAlerts(apiService.getLiveAlert()))
        }catch (io: IOException){
            Logger.warn(TAG, io.toString())
            ResultNews.Error("", null, io)
        }catch (ce: CancellationException){
            throw ce
        }catch (e:Exception){
            Logger.warn(TAG, e.toString())
            ResultNews.Error("", null, e)
        }
    }

    override suspend fun getMarketingAlert(): ResultNews<List<NewsEntity>> {
        return  try {
            ResultNews.Success(mapMarketingAlerts(apiService.getMarketingAlert()))
        }catch (io: IOException){
            Logger.warn(TAG, io.toString())
            ResultNews.Error("", null, io)
        }catch (ce: CancellationException){
            throw ce
        }catch (e:Exception){
            Logger.warn(TAG, e.toString())
            ResultNews.Error("", null, e)
        }
    }
}
