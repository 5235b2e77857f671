package history4

import history.HistoryContent2
import kotlinx.coroutines.flow.Flow

/**
 * The contents the user has opened, kept in FTVIDatabase, as HistoryDataRepository serves them.
 */
interface HistoryRepository {
    suspend fun getHistoryContentById(id: Int): HistoryContent2?

    suspend fun getListOfHistory(): List<HistoryContent2>

    suspend fun getListOfHistoryContent(): Flow<List<HistoryContent2>>

    suspend fun setHistoryContent(historyContent: HistoryContent2)
}
