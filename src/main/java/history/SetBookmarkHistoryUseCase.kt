package history

import history4.HistoryRepository

/**
 * Sets the bookmark flag of a content's history entry; a content that is not in the history is
 * left alone.
 */
class SetBookmarkHistoryUseCase(private val repository: HistoryRepository) {

    suspend operator fun invoke(isBookmarked: Boolean, contentId: Int) {
        repository.getHistoryContentById(contentId)?.let { historyContent ->
            repository.setHistoryContent(historyContent.copy(isBookmarked = isBookmarked))
        }
    }
}
