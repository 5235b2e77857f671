package app.repository.radio

import radio.RadioComponents
import app.result.Result

/**
 * The radio page and a show's page of the back API, as RadioV2Repository serves them.
 */
interface RadioRepository {
    suspend fun getRadioContent(bookmarksIds: List<Int>, historyIds: List<Int>): Result<RadioComponents>

    suspend fun getRadioShowContents(page: Int, url: String, bookmarksIds: List<Int>, historyIds: List<Int>): Result<RadioComponents>
}
