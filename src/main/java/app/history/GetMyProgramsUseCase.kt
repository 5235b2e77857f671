/*
 * Passes through the history repository's Flow of program lists, adding no filtering, mapping or
 * state of its own.
 */
package app.history

import history.ProgramHistory
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import kotlinx.coroutines.flow.Flow

class GetMyProgramsUseCase(
    private val historyDataRepository: HistoryDataRepository
) {

    suspend fun getMyPrograms(): Flow<List<ProgramHistory>> =
            historyDataRepository.getListOfMyPrograms()
}
