package app.data.repository

import app.result.Result
import app.ui.clicks.TvComponents
import app.repository.tv.TvRepository
import data.api.ApiRequestManager
import fr.telrobex.info.data.endpoints.tv.TvService
import fr.telrobex.info.data.model.tv.toComponents

class TvV2DataRepository(
    private val apiRequestManager: ApiRequestManager,
    private val tvApi: TvService
) : TvRepository {

    /**
     * Both id lists only mark the contents as bookmarked or seen during mapping; fetchTvData takes no arguments.
     */
    override suspend fun getTvContents(
        bookmarksIds: List<Int>,
        historyIds: List<Int>
    ): Result<TvComponents> {
        return apiRequestManager.execute(
            service = TAG,
            call = { tvApi.fetchTvData() },
            transform = { it.toComponents(bookmarksIds, historyIds) }
        )
    }

    /**
     * The programme's url and the page select the fetch.
     */
    override suspend fun getTvProgramContents(
        page: Int,
        url: String,
        bookmarksIds: List<Int>,
        historyIds: List<Int>
    ): Result<TvComponents> {
        return apiRequestManager.execute(
            service = TAG,
            call = { tvApi.fetchTvProgramData(url, page) },
            transform = { it.toComponents(bookmarksIds, historyIds) }
        )
    }

    /**
     * A single log tag shared by both requests.
     */
    companion object {
        private val TAG = TvV2DataRepository::class.java.simpleName
    }
}
