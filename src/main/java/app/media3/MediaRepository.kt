/*
 * Fetches one page of media contents for a navigation item from the API on the IO dispatcher and
 * turns the response into content entities that carry the user's bookmark and read state from the
 * two local DAOs. Each navigation item kind picks its own endpoint. The first three send the
 * screen-size bucket held in the companion, and the last two send the item's own url. Every path
 * ends in a Result, and only cancellation leaves as a throw.
 */
package app.media3

import app.content.ContentEntity
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.navigation.model.NavigationItem
import app.navigation.model.ProgramRepository
import app.result.Result
import app.snackbar.DeviceUtils
import app.utils2.Logger
import content.mapping.toContents as toContentEntities
import data.program.toContents
import fr.telrobex.apps.info.data.api.ApiService
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaRepository(
    private val apiService: ApiService,
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao
): ProgramRepository {

    /**
     * Any failure, network or mapping, becomes Result.Error with an empty message and the
     * exception attached, so callers see no throw but cancellation.
     */
    override suspend fun getMediaContents(navigationItem: NavigationItem, page: Int) : Result<List<ContentEntity>> = withContext(Dispatchers.IO) {
        try {
            when (navigationItem) {
                is NavigationItem.LatestVideos -> {
                    val response = apiService.getLatestVideos(support, page)
                    Result.Success(response.videos.toContentEntities(bookmarkDao, readContentDao))
                }
                is NavigationItem.Modules -> {
                    val response = apiService.getModules(support, page)
                    Result.Success(response.videos.toContentEntities(bookmarkDao, readContentDao))
                }
                is NavigationItem.LatestAudios -> {
                    val response = apiService.getLatestAudios(support, page)
                    // The audio mapper does not take the DAOs, so bookmark and read flags are
                    // added afterwards by applyUserState.
                    val contents = response.replayRadio.toContents()
                    Result.Success(applyUserState(bookmarkDao, readContentDao, contents))
                }
                is NavigationItem.Program -> {
                    val response = apiService.getProgramContents(navigationItem.url, page)
                    Result.Success(response.contents.toContentEntities(bookmarkDao, readContentDao))
                }
                is NavigationItem.ElectionTaxo -> {
                    val response = apiService.getReplaysElectionContents(navigationItem.url, page)
                    Result.Success(response.contents.toContentEntities(bookmarkDao, readContentDao))
                }
            }
        } catch (e: IOException) {
            Logger.instance.warn(TAG, e.toString())
            Result.Error("", null, e)
        }
        catch (e: CancellationException) {
            throw e
        }
        catch (e: Exception) {
            Logger.instance.warn(TAG, e.toString())
            Result.Error("", null, e)
        }
    }

    /**
     * Mutates each entity in place and returns the same list, with two DAO lookups per item. An
     * empty list returns unchanged.
     */
    private fun applyUserState(
        bookmarkDao: BookmarkDao,
        readContentDao: ReadContentDao,
        contents: List<ContentEntity>
    ): List<ContentEntity> {
        for (content in contents) {
            content.isBookmarked = bookmarkDao.isBookmarked(content.id)
            content.setRead(readContentDao.isRead(content.id))
        }
        return contents
    }

    companion object {
        private val TAG: String = MediaRepository::class.java.simpleName
        /**
         * This is computed once, when the companion is first initialized, so every instance sends
         * the same bucket for the life of the process.
         */
        private val support = DeviceUtils.getScreenSizeBucket()
    }
}
