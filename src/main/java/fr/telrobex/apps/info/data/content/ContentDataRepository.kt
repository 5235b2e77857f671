package fr.telrobex.apps.info.data.content

import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.content.ContentRepository
import app.result.Result
import app.utils2.Logger
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.markread.ReadContent
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [ContentRepository] backed by [ApiService] and the local DAOs
 */
class ContentDataRepository(
    private val apiService: ApiService,
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao,
) : ContentRepository {

    /**
     * Returns Success only when mapping yields an entity. A response without a detail block
     * becomes an Error, not an exception.
     */
    // The mapping reads the bookmark and read-state tables, which Room refuses on the main thread.
    override suspend fun getContentDetail(contentId: String): Result<ContentDetailEntity> = withContext(Dispatchers.IO) { try {
        val response = apiService.getContentDetail(contentId)
        val contentEntity = response.toEntity(bookmarkDao, readContentDao)
        if (contentEntity != null) {
            Result.Success(contentEntity)
        } else {
            Result.Error("Error when parse content detail response")
        }
    } catch (e: IOException) {
        // Keep this catch above the generic one, because IOException is a subtype of Exception.
        // Jackson's JsonProcessingException extends IOException, so mapping failures thrown by
        // toEntity are also reported here as "Network error".
        Logger.instance.warn(TAG, e.toString())
        Result.Error("Network error", null, exception = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.instance.warn(TAG, e.toString())
        Result.Error("Unknown error", null, exception = e)
    } }

    override suspend fun markContentAsRead(content: ReadContent) {
        readContentDao.insert(content)
    }

    override suspend fun removeMarkAsReadContentOlderThanGivenTime(time: Long) {
        readContentDao.deleteOlderThan(time)
    }

    companion object {
        private val TAG = ContentDataRepository::class.java.simpleName
    }
}
