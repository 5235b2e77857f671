/*
 * Collects bookmarked and played content ids, then passes both lists to the radio repository and
 * returns its Result unchanged.
 */
package app.radio.usecase

import app.repository.radio.RadioRepository
import app.result.Result
import history4.HistoryRepository
import radio.RadioComponents
import repository.BookmarkRepository

class GetRadioContentUseCase(
    private val radioRepository: RadioRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository,
) {
    suspend fun execute(): Result<RadioComponents> {
        // Only the ids go on, and both lookups finish before the content request starts.
        val bookmarks = bookmarkRepository.getBookmarks().map { it.contentId }
        val played = historyRepository.getListOfHistory().map { it.contentId }

        return radioRepository.getRadioContent(bookmarks, played)
    }
}
