package app.repository.tv

import app.model.tv.TvComponent
import app.result.Result

/**
 * The TV page and a programme's page of the back API, as TvV2DataRepository serves them.
 */
interface TvRepository {
    suspend fun getTvContents(includedIds: List<Int>?, excludedIds: List<Int>?): Result<TvComponent>

    suspend fun getTvProgramContents(programId: Int, name: String?, excludedIds: List<Int>?, includedIds: List<Int>?): Result<TvComponent>
}
