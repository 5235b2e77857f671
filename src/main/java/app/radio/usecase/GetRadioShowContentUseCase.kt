package app.radio.usecase

import app.repository.radio.RadioRepository
import app.result.Result
import history4.HistoryRepository
import radio.RadioComponents
import repository.BookmarkRepository

class GetRadioShowContentUseCase(
    private val radioV2Repository: RadioRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository,
) {
    suspend fun execute(page: Int, entryPoint: String): Result<RadioComponents> {
        val bookmarks = bookmarkRepository.getBookmarks().map { it.contentId }
        val played = historyRepository.getListOfHistory().map { it.contentId }

        // The show's page is fetched from its url (the programme list's urlComplete), one page at a time.
        return radioV2Repository.getRadioShowContents(page, entryPoint, bookmarks, played)
    }
}
