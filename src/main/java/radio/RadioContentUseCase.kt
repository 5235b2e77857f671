/*
 * Returns the repository's latest audio items as content entities, passing its result through
 * unchanged.
 */
package radio

import app.content.ContentEntity
import domain.RadioRepository
import app.result.Result

class RadioContentUseCase(private val radioRepository: RadioRepository) {

    suspend fun fetchRadioContent(): Result<List<ContentEntity>> {
        return radioRepository.getLatestAudios()
    }
}
