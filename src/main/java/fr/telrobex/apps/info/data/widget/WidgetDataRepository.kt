package fr.telrobex.apps.info.data.widget

import conversions.isTruthy
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.api.TvNordeNorDataApiService
import fr.telrobex.apps.info.data.entity.WidgetContent
import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao
import fr.telrobex.apps.info.data.widget.tv.TvNordeNorDataEntity
import fr.telrobex.apps.info.presentation.internal.Application
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import repository.WidgetRepository
import app.resources.orEmpty
import app.resources.toContentType
import app.resources.unboxOrZero
import app.result.Result
import content.mapping.toThumbnailUrl

class WidgetDataRepository(
    private val apiService: ApiService,
    private val tvNordeNorDataApiService: TvNordeNorDataApiService,
    private val widgetContentDao: WidgetContentDao
) : WidgetRepository {

    private fun mapResponseContentToWidgetContent(contentItems: List<ContentItemResponse>?): List<WidgetContent> {
        val newsItems: MutableList<WidgetContent> = ArrayList()
        // A null contents list maps to an empty list, which then empties the cache and inserts
        // nothing.
        contentItems?.forEach { content ->
            val item = WidgetContent(
                contentId = content.id.unboxOrZero(),
                title = content.title.orEmpty(),
                description = content.description.orEmpty(),
                pictureUrl = content.thumbnails.toThumbnailUrl(),
                url = content.url.orEmpty(),
                internalLink = content.internal.isTruthy(),
                secondScreen = true,
                type = content.type.toContentType().type
            )
            newsItems.add(item)
        }

        return newsItems
    }

    /**
     * This clears the cache without fetching replacement contents.
     */
    suspend fun deleteWidgetContents() {
        widgetContentDao.deleteWidgetContent()
    }

    /**
     * Fetches the live TV meta data and maps it to a [TvNordeNorDataEntity].
     *
     * @return [Result.Success] wrapping the mapped entity, or [Result.Error] holding the thrown exception.
     */
    override suspend fun getTvNordeNorData(): Result<TvNordeNorDataEntity> {
        return try {
            val envelope = tvNordeNorDataApiService.getTvNordeNorData()
            Result.Success(TvNordeNorDataEntity.from(envelope))
        } catch (exception: IOException) {
            Result.Error(exception = exception)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any failure other than IOException or cancellation is also wrapped in an error.
            Result.Error(exception = exception)
        }
    }

    /**
     *  Loads the widget contents from the API and replaces the cached ones with them.
     *  On failure, returns an error holding the cached contents.
     */
    override suspend fun getWidgetContent(page: Int): Result<List<WidgetContent>> {
        return try {
            //Api call
            val response = apiService.getNewsForWidget(page)

            //Mapping manually
            val newsItems = mapResponseContentToWidgetContent(response.contents?.toList())

            // The cache is cleared only after the API call and the mapping have succeeded, so a
            // failure before this point leaves the previous rows for the error branches to return.
            widgetContentDao.deleteWidgetContent()
            widgetContentDao.insertWidgetContent(*newsItems.toTypedArray())

            return Result.Success(newsItems)
        } catch (exception: IOException) {
            exception.printStackTrace()
            // The error still carries the cached contents, read at the moment of failure, plus a
            // localized message.
            Result.Error(
                Application.getInstance().getString(R.string.widget_error_load_message),
                data = widgetContentDao.getWidgetContents(),
                exception = exception
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Non-IO failures other than cancellation get the same result as the IOException branch, but without the stack
            // trace print.
            Result.Error(
                Application.getInstance().getString(R.string.widget_error_load_message),
                data = widgetContentDao.getWidgetContents(),
                exception = exception
            )
        }
    }

    override fun getWidgetContentById(id: Int): WidgetContent {
        return widgetContentDao.getWidgetContentById(id)
    }
}
