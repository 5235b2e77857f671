/*
 * Fetches program lists and news or magazine replay content from the API and shapes them for
 * display. Program lists get avatar URLs from a nested map in preferences, and lists of the
 * default category are also sorted by a position read from each program's JSON parameters. Replay
 * items are mapped to content entities, and their bookmark and read flags are then filled from the
 * local DAOs. Each fetch rethrows coroutine cancellation and turns any other exception into an
 * error result.
 */
package data.program

import category.ProgramCategory
import app.content.ContentEntity
import app.data.local.BookmarkDao
import app.data.local.HistoryDao
import app.data.local.ReadContentDao
import app.snackbar.DeviceUtils
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.Program
import fr.telrobex.info.data.model.program.ProgramEntity
import app.utils2.Logger
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import app.prefs2.PreferenceStore
import repository.ProgramRepository
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramDataRepository(
    private val apiService: ApiService,
    private val sharedPreferencesManager: PreferenceStore,
    private val bookmarkDao : BookmarkDao,
    private val historyContentDao: HistoryDao,
    private val readContentDao: ReadContentDao,
) : ProgramRepository {

    override suspend fun getPrograms(programType: ProgramCategory): Result<List<Program>> {
        return try {
            // The screen-size bucket is read on each call here, while the other fetches use the
            // one cached in the companion object.
            val response = apiService.getPrograms(DeviceUtils.getScreenSizeBucket(), programType.title)
            return Result.Success(preparePrograms(response.programs, programType))
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so the calling coroutine still
            // stops instead of receiving an error result.
            throw e
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, e.toString())
           // Every failure becomes an error result with an empty message that keeps the exception,
           // so callers see no throw but cancellation.
           Result.Error("", null, e)
        }
    }

    override suspend fun getJTContents(): Result<List<ContentEntity>> {
        return try {
            val response = apiService.getJTContents(SUPPORT)
            // The flag passed as true marks every mapped item as coming from the news replay feed.
            Result.Success(applyUserState(response.replayJt.toContents(true)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, e.toString())
            return Result.Error("", null, e)
        }
    }

    override suspend fun getMagazineContents(): Result<List<ContentEntity>> {
        return try {
            val response = apiService.getMagazineContents(SUPPORT)
            Result.Success(applyUserState(response.replayMagazine.toContents()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, e.toString())
           return Result.Error("", null, e)
        }
    }

    // Avatar paths are stored per call type and slug; a missing entry gives an empty URL.
    private fun getAvatarUrl(program: Program): String {
        val avatarMap = sharedPreferencesManager.readNestedMap("avatarMap")

        if (avatarMap.isNotEmpty()) {
            val callTypeMap = avatarMap[program.callType]
            if (!callTypeMap.isNullOrEmpty() && callTypeMap.containsKey(program.slug)) {
                // The stored path is appended to the fixed host, so a stored value of "/a.png"
                // becomes the host followed by "/a.png".
                return "https://stream.news.example" + callTypeMap[program.slug]
            }
        }

        return ""
    }

    override suspend fun insertPrograms(programs: List<ProgramEntity>) {
        historyContentDao.insertPrograms(programs)
    }

    /**
     * Runs the DAO lookups on the IO dispatcher and changes the given entities in place, returning
     * the same list.
     */
    private suspend fun applyUserState(contents: List<ContentEntity>): List<ContentEntity> = withContext(Dispatchers.IO) {
        contents.forEach { content ->
            content.isBookmarked = bookmarkDao.isBookmarked(content.id)
            content.setRead(readContentDao.isRead(content.id))
        }
        contents
    }

    // Reads each program's "position" from its JSON parameters and sorts by it;
    // if anything fails, the list is returned unsorted.
    private fun sortByOrder(programs: List<Program>): List<Program> {
        try {
            programs.forEach {
                if (it.parameters != null) {
                    // Programs without parameters keep whatever order value they already had. A
                    // parameter string with no "position" throws, so the whole list comes back
                    // unsorted, although programs handled before it keep their new order.
                    it.order = JSONObject(it.parameters!!).getInt("position")
                }
            }
            return programs.sortedBy { it.order }
        } catch (ignored: Exception) {
        }
        return programs
    }

    fun preparePrograms(programs: List<Program>, programType: ProgramCategory): List<Program> {
        // Every program gets an avatar assignment, and a missing entry sets it to an empty string.
        programs.forEach { it.avatar = getAvatarUrl(it) }
        return if (programType is ProgramCategory.DefaultTitle) sortByOrder(programs) else programs
    }

    companion object {
        private val LOG_TAG = ProgramDataRepository::class.java.simpleName
        /**
         * Computed once when the companion is first used, not on each request.
         */
        private val SUPPORT = DeviceUtils.getScreenSizeBucket()
    }
}
