package app.repository.tv

import app.ui.clicks.TvComponents
import app.result.Result

/**
 * The TV page and a programme's page of the back API, as TvV2DataRepository serves them.
 */
interface TvRepository {
    suspend fun getTvContents(bookmarksIds: List<Int>, historyIds: List<Int>): Result<TvComponents>

    suspend fun getTvProgramContents(page: Int, url: String, bookmarksIds: List<Int>, historyIds: List<Int>): Result<TvComponents>
}
