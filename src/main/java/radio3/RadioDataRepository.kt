/*
 * Loads the latest audio replays from the API for page 1 at the device's screen size bucket and
 * keeps at most six. It converts them to content entities, then marks each one with bookmark and
 * read state from the local DAOs. I/O and other failures are logged and returned as Result.Error.
 * Cancellation is rethrown so it is not reported as an error.
 */
package radio3

import app.content.ContentEntity
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.resources.safeSubList
import app.snackbar.DeviceUtils
import app.utils2.Logger
import data.program.toContents
import domain.RadioRepository
import fr.telrobex.apps.info.data.api.ApiService
import java.io.IOException
import app.result.Result
import kotlinx.coroutines.CancellationException

class RadioDataRepository(
    private val apiService: ApiService,
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao
) : RadioRepository {
    companion object {
        private val TAG: String = RadioDataRepository::class.java.simpleName
    }

    override suspend fun getLatestAudios(): Result<List<ContentEntity>> {
        return try {
            val latestAudios = apiService.getLatestAudios(DeviceUtils.getScreenSizeBucket(), 1)
            // At most the first 6 replays are kept
            val endIndex = latestAudios.replayRadio?.size?.coerceAtMost(6) ?: 6
            // With 10 replays endIndex is 6, so items 0 to 5 are kept. With 4 replays endIndex is
            // 4. A null list skips safeSubList.
            Result.Success(applyBookmarkAndReadState(latestAudios.replayRadio?.safeSubList(0, endIndex).toContents()))
        } catch (exception: IOException) {
            Logger.warn(TAG, exception.toString())
            Result.Error("", null, exception)
        } catch (exception: CancellationException) {
            // Caught before the generic Exception branch so that coroutine cancellation keeps
            // propagating.
            throw exception
        } catch (exception: Exception) {
            Logger.warn(TAG, exception.toString())
            Result.Error("", null, exception)
        }
    }

    /**
     * Changes the given entities in place and returns the same list, with one bookmark lookup and
     * one read lookup per item.
     */
    fun applyBookmarkAndReadState(contents: List<ContentEntity>): List<ContentEntity> {
        for (content: ContentEntity in contents) {
            content.isBookmarked = bookmarkDao.isBookmarked(content.id)
            content.setRead(readContentDao.isRead(content.id))
        }
        return contents
    }
}
