package history

import history4.HistoryRepository
import kotlinx.coroutines.flow.Flow

/**
 * The contents read, emitted again each time the history changes.
 */
class GetHistoryContentUseCase(private val repository: HistoryRepository) {

    suspend fun execute(): Flow<List<HistoryContent2>> = repository.getListOfHistoryContent()

    suspend operator fun invoke(): Flow<List<HistoryContent2>> = execute()
}
