package history

import history4.HistoryRepository

/**
 * Records a content that the user opened in the history.
 */
class SetHistoryContentUseCase(private val repository: HistoryRepository) {
    suspend operator fun invoke(content: HistoryContent2) = repository.setHistoryContent(content)
}
