package app.data.repository

import app.result.Result
import app.model.tv.TvComponent
import app.repository.tv.TvRepository
import data.api.ApiRequestManager
import fr.telrobex.info.data.endpoints.tv.TvService
import fr.telrobex.info.data.model.tv.toComponents

class TvV2DataRepository(
    private val apiRequestManager: ApiRequestManager,
    private val tvApi: TvService
) : TvRepository {

    /**
     * Both id lists only filter the response during mapping; fetchTvData takes no arguments.
     */
    override suspend fun getTvContents(
        includedIds: List<Int>?,
        excludedIds: List<Int>?
    ): Result<TvComponent> {
        return apiRequestManager.execute(
            service = TAG,
            call = { tvApi.fetchTvData() },
            transform = { it.toComponents(includedIds, excludedIds) }
        )
    }

    /**
     * programId and name select the fetch.
     */
    override suspend fun getTvProgramContents(
        programId: Int,
        name: String?,
        excludedIds: List<Int>?,
        includedIds: List<Int>?
    ): Result<TvComponent> {
        return apiRequestManager.execute(
            service = TAG,
            call = { tvApi.fetchTvProgramData(programId, name) },
            transform = { it.toComponents(excludedIds, includedIds) }
        )
    }

    /**
     * A single log tag shared by both requests.
     */
    companion object {
        private val TAG = TvV2DataRepository::class.java.simpleName
    }
}
