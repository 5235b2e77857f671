/*
 * Looks up legislative towns by keyword through the API, then filters and formats the reply with
 * filterAndFormatTowns. The outcome is wrapped in Result. I/O and other failures are logged and
 * become Result.Error with an empty message, while coroutine cancellation propagates.
 */
package app.legislative

import app.elections.LegislativeRepository
import app.result.Result
import app.utils2.Logger
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown
import java.io.IOException
import kotlinx.coroutines.CancellationException

class LegislativeDataRepository(
    private val apiService: ApiService,
) : LegislativeRepository {

    companion object {
        val TAG: String = LegislativeDataRepository::class.java.simpleName
    }

    override suspend fun loadTownByKeyword(keyword: String): Result<List<LegislativeTown>> {
        return try {
            val data = apiService.searchLegislativeTown(keyword)
            // Filtering and formatting run inside the try, so a failure there also ends up as a
            // logged Result.Error.
            val filteredData = data.filterAndFormatTowns()
            Result.Success(filteredData)
        } catch (ioException: IOException) {
            Logger.warn(TAG, ioException.toString())
            Result.Error("", null, ioException)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger.warn(TAG, exception.toString())
            Result.Error("", null, exception)
        }
    }
}
