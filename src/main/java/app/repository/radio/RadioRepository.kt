package app.repository.radio

import app.model.radio.RadioComponent
import app.result.Result

/**
 * The radio page and a show's page of the back API, as RadioV2Repository serves them.
 */
interface RadioRepository {
    suspend fun getRadioContent(includedIds: List<Int>?, excludedIds: List<Int>?): Result<RadioComponent>

    suspend fun getRadioShowContents(showId: Int, name: String?, excludedIds: List<Int>?, includedIds: List<Int>?): Result<RadioComponent>
}
