package history

import history4.HistoryRepository

/**
 * A content's history entry, or null when it was never read.
 */
class GetHistoryContentByIdUseCase(private val repository: HistoryRepository) {

    suspend operator fun invoke(contentId: Int): HistoryContent2? = repository.getHistoryContentById(contentId)
}
