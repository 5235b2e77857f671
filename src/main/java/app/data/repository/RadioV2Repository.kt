package app.data.repository

import app.result.Result
import radio.RadioComponents
import app.repository.radio.RadioRepository
import data.api.ApiRequestManager
import fr.telrobex.info.data.endpoints.radio.RadioService
import fr.telrobex.info.data.model.radio.toComponents

class RadioV2Repository(
    private val apiRequestManager: ApiRequestManager,
    private val radioApi: RadioService
) : RadioRepository {

    /**
     * The id lists are not sent with the request; they only mark the fetched contents as
     * bookmarked or seen during mapping.
     */
    override suspend fun getRadioContent(
        bookmarksIds: List<Int>,
        historyIds: List<Int>
    ): Result<RadioComponents> {
        // Built on every call, so both methods log under the class name.
        val tag = RadioV2Repository::class.java.simpleName
        return apiRequestManager.execute(
            service = tag,
            call = { radioApi.fetchRadioData() },
            transform = { it.toComponents(bookmarksIds, historyIds) }
        )
    }

    /**
     * The show's url and the page select the fetch.
     */
    override suspend fun getRadioShowContents(
        page: Int,
        url: String,
        bookmarksIds: List<Int>,
        historyIds: List<Int>
    ): Result<RadioComponents> {
        val tag = RadioV2Repository::class.java.simpleName
        return apiRequestManager.execute(
            service = tag,
            call = { radioApi.fetchRadioShowData(url, page) },
            transform = { it.toComponents(bookmarksIds, historyIds) }
        )
    }
}
