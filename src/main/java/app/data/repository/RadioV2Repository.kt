package app.data.repository

import app.result.Result
import app.model.radio.RadioComponent
import app.repository.radio.RadioRepository
import data.api.ApiRequestManager
import fr.telrobex.info.data.endpoints.radio.RadioService
import fr.telrobex.info.data.model.radio.toComponents

class RadioV2Repository(
    private val apiRequestManager: ApiRequestManager,
    private val radioApi: RadioService
) : RadioRepository {

    /**
     * The id lists are not sent with the request; they only filter the fetched data during
     * mapping.
     */
    override suspend fun getRadioContent(
        includedIds: List<Int>?,
        excludedIds: List<Int>?
    ): Result<RadioComponent> {
        // Built on every call, so both methods log under the class name.
        val tag = RadioV2Repository::class.java.simpleName
        return apiRequestManager.execute(
            service = tag,
            call = { radioApi.fetchRadioData() },
            transform = { it.toComponents(includedIds, excludedIds) }
        )
    }

    /**
     * showId and name select the fetch.
     */
    override suspend fun getRadioShowContents(
        showId: Int,
        name: String?,
        excludedIds: List<Int>?,
        includedIds: List<Int>?
    ): Result<RadioComponent> {
        val tag = RadioV2Repository::class.java.simpleName
        return apiRequestManager.execute(
            service = tag,
            call = { radioApi.fetchRadioShowData(showId, name) },
            transform = { it.toComponents(excludedIds, includedIds) }
        )
    }
}
