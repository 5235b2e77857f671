/*
 * Stores viewing history and programs: Flows of both lists, a blocking read of all history, a
 * blocking bookmark-flag update, and suspend lookups and inserts.
 */
package app.data.local

import fr.telrobex.info.data.model.history.HistoryContent
import fr.telrobex.info.data.model.program.ProgramEntity


import kotlinx.coroutines.flow.Flow

interface HistoryDao {
    fun observeHistory(): Flow<List<HistoryContent>>

    fun observePrograms(): Flow<List<ProgramEntity>>

    fun getAllHistory(): List<HistoryContent>

    fun setBookmarked(isBookmarked: Boolean, contentId: Int)

    /**
     * Null when no history entry has this content id.
     */
    suspend fun getHistoryById(contentId: Int): HistoryContent?

    suspend fun insertPrograms(list: List<ProgramEntity>)

    suspend fun insertHistory(historyContent: HistoryContent)

}
