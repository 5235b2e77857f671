/*
 * Fetches one page of a programme's contents from its url and passes along the content ids of the
 * user's bookmarks and history.
 */
package tvcontent

import app.repository.tv.TvRepository
import app.result.Result
import app.ui.clicks.TvComponents
import history4.HistoryRepository
import repository.BookmarkRepository

/**
 * One page of a programme's contents, fetched from the programme's url (its urlComplete).
 */
class GetTvProgramContentUseCase(
    private val tvRepository: TvRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository,
) {
    suspend operator fun invoke(page: Int, urlComplete: String): Result<TvComponents> {
        // Both lists are read again on each call, one after the other, before the fetch; any
        // duplicate ids are passed on unchanged.
        val bookmarks = bookmarkRepository.getBookmarks().map { it.contentId }
        val seen = historyRepository.getListOfHistory().map { it.contentId }
        return tvRepository.getTvProgramContents(page, urlComplete, bookmarks, seen)
    }
}
