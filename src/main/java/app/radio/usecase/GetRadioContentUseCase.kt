package app.radio.usecase

import app.bookmark.BookmarkRepository
import app.radio.RadioRepository
import app.radio.model.RadioContent
import app.result.Result
import history4.HistoryRepository

class GetRadioContentUseCase(
    private val radioRepository: RadioRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository,
) {
    suspend fun execute(): Result<RadioContent> {
        // Only content ids are passed on, and both lists are read before the radio fetch starts.
        val bookmarks = bookmarkRepository.getBookmarks().map { it.contentId }
        val played = historyRepository.getListOfHistory().map { it.contentId }

        return radioRepository.fetchRadio(bookmarks, played)
    }
}
