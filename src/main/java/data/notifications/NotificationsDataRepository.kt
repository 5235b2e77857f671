/*
 * Serves notification pages by calling the API, mapping the response with toEnvelope and then
 * overlaying each content's bookmark and read state from the local DAOs. It also keeps a count of
 * read articles in PreferenceStore. getConfig increments that count and getStatus turns its
 * current value into a CheckState, so what getStatus returns depends on how many getConfig calls
 * came before.
 */
package data.notifications

import app.core.CheckState
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.prefs2.PreferenceStore
import app.result.Result
import app.snackbar.DeviceUtils
import app.utils2.Logger
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.NotificationsEnvelope
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notifications2.NotificationsService

/**
 * An implementation of the NotificationsService interface that uses the ApiService network endpoints to fulfill
 * its requests and reading of local data
 *
 */
class NotificationsDataRepository(private val apiService: ApiService,
                                  private val bookmarkDao: BookmarkDao,
                                  private val readContentDao: ReadContentDao,
                                  private val prefs: PreferenceStore) : NotificationsService {
    companion object {
        private val TAG = NotificationsService::class.java.simpleName
        /**
         * This is the second of the two count values that trigger SECOND_CHECK; the other value,
         * 5, is written inline in getStatus.
         */
        private const val READ_THRESHOLD = 8
    }

    /**
     * Any exception but cancellation, whether a network IOException or a JSON parsing error, is
     * returned as Result.Error with an empty message rather than thrown.
     */
    override suspend fun getNotifications(pageSize: Int, page: Int): Result<NotificationsEnvelope> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getNotifications(DeviceUtils.getScreenSizeBucket(), page, pageSize)
            val envelope = toEnvelope(response)
            // applyUserState runs inside the IO context too, so its synchronous DAO lookups happen
            // on the IO dispatcher.
            Result.Success(applyUserState(envelope))
        } catch (e: IOException) {
            Logger.warn(TAG, e.toString())
            Result.Error("", null, e)
        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){ //when pb with Json
            Logger.warn(TAG, e.toString())
            Result.Error("", null, e)
        }
    }

    override suspend fun getStatus(): CheckState {
        val readContentCount =
            prefs.readInt("number_of_readed_articles_after_first_launch", 0)
        // Only the exact values 5 and 8 give SECOND_CHECK. A count of 6 or 9 gives DONT_CHECK, so
        // once the counter passes 8 this never fires again.
        if (readContentCount == 5 || readContentCount == READ_THRESHOLD) {
            return CheckState.SECOND_CHECK
        }
        return CheckState.DONT_CHECK
    }

    override suspend fun getConfig() {
        val readContentCount =
            prefs.readInt("number_of_readed_articles_after_first_launch", 0)
        // Stores the previous count plus one. A missing key reads as 0, so the first call stores
        // 1.
        prefs.storeInt(
            "number_of_readed_articles_after_first_launch", readContentCount + 1
        )
    }

    private fun applyUserState(envelope: NotificationsEnvelope): NotificationsEnvelope {
        // map is used only for its side effects: each content is changed in place and the same
        // envelope instance is returned.
        envelope.contents.map {
            it.content.isBookmarked = bookmarkDao.isBookmarked(it.content.id)
            it.content.setRead(readContentDao.isRead(it.content.id))
        }
        return envelope
    }
}
