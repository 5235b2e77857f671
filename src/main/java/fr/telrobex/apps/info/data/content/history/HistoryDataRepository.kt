/*
 * Serves viewing history as one-shot lists or flows read from a history DAO, with bookmark state
 * taken from a second DAO and program avatars read from a nested preference map. Watched programs
 * are kept only if seen in the last seven days, and each one gets an avatar URL built from a fixed
 * host and a path stored under its type and slug. Writes, including the bookmark flag of a single
 * entry, go straight to the history DAO.
 */
package fr.telrobex.apps.info.data.content.history

import app.data.local.BookmarkDao
import app.data.local.HistoryDao
import app.prefs2.PreferenceStore
import datetime.DateFormats
import fr.telrobex.info.data.model.history.toHistoryContent
import fr.telrobex.info.data.model.history.toHistoryContentEntity
import fr.telrobex.info.data.model.program.ProgramEntity
import fr.telrobex.info.data.model.program.toProgramHistory
import history.HistoryContent2
import history.ProgramHistory
import history4.HistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class HistoryDataRepository(
    private val historyContentDao: HistoryDao,
    private val bookmarkDao: BookmarkDao,
    private val sharedPreferencesManager: PreferenceStore,
) : HistoryRepository {

    companion object {
        private const val AVATAR_MAP_KEY = "avatarMap"
        /**
         * Number of days counted back from now when filtering programs.
         */
        private const val WEEK_DATE_DIFF: Long = 7
    }

    override suspend fun getListOfHistory(): List<HistoryContent2> {
        // getAllHistory blocks its thread (Room refuses the main one), so it runs on IO.
        return withContext(Dispatchers.IO) { historyContentDao.getAllHistory() }.map { historyContentEntity ->
            historyContentEntity.toHistoryContent()
        }
    }

    /**
     * Returns null when the DAO holds no entry for this id.
     */
    override suspend fun getHistoryContentById(id: Int): HistoryContent2? {
        return historyContentDao.getHistoryById(id)?.toHistoryContent()
    }

    override suspend fun getListOfHistoryContent(): Flow<List<HistoryContent2>> {
        // Each emitted list is rebuilt with every entry's bookmark flag taken from the bookmark
        // DAO instead of the stored value, and these per-entry lookups run on IO through flowOn.
        return historyContentDao.observeHistory().map { historyContent ->
            historyContent.map { historyEntity ->
                // Each entry takes its current bookmark state
                if (bookmarkDao.isBookmarked(contentId = historyEntity.contentId)) {
                    historyEntity.copy(isBookmarked = true).toHistoryContent()
                } else {
                    historyEntity.copy(isBookmarked = false).toHistoryContent()
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getListOfMyPrograms(): Flow<List<ProgramHistory>> {
        // Computed once per call, so a long-lived collector keeps comparing against the limit from
        // when the flow was created.
        val oneWeekAgo = LocalDateTime.now().minus(WEEK_DATE_DIFF, ChronoUnit.DAYS)
        // Keeps only the programs seen during the last week
        val filterPredicate: (ProgramEntity) -> Boolean = { programEntity ->
            val timestamp = programEntity.timestamp
            timestamp != null && DateFormats.toZonedDateTime(timestamp / 1000)?.let { actualDate ->
                actualDate >= oneWeekAgo
            } ?: false
        }
        // A program is kept only if its timestamp is non-null, converts to a date, and that date
        // is at or after oneWeekAgo; a null timestamp or a failed conversion drops it.
        return historyContentDao.observePrograms().map { programEntities ->
            programEntities
                .filter(filterPredicate)
                .map { program ->
                    val programAvatar = getAvatar(program = program)
                    // getAvatar is called once per kept program, so the preference map is read
                    // again for each entry.
                    program.toProgramHistory(avatar = programAvatar)
                }
        }
    }

    private fun getAvatar(program: ProgramEntity): String {
        // Nested map keyed first by program type, then by slug, giving an avatar path.
        val avatarMap = sharedPreferencesManager.readNestedMap(mapKey = AVATAR_MAP_KEY)
        // An empty string comes back when the map is empty, the program's type has no entries, or
        // its slug is missing; otherwise the stored path is appended to the fixed host prefix.
        return if (
            avatarMap.isNotEmpty()
            && avatarMap[program.type?.type]?.isNotEmpty() == true
            && avatarMap[program.type?.type]?.containsKey(program.slug) == true
        ) {
            "https://stream.newsapp.example${avatarMap[program.type?.type]?.get(program.slug)}"
        } else {
            ""
        }
    }

    override suspend fun setHistoryContent(historyContent: HistoryContent2) {
        historyContentDao.insertHistory(historyContent.toHistoryContentEntity())
    }

    /**
     * Changes only the bookmark flag stored on the history entry with this id; the bookmark DAO is
     * not touched.
     */
    suspend fun updateBookmarkHistory(isbookmarked: Boolean, id: Int) {
        historyContentDao.setBookmarked(isbookmarked, id)
    }
}
