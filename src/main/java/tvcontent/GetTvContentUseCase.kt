package tvcontent

import app.repository.tv.TvRepository
import app.result.Result
import app.ui.clicks.TvComponents
import history4.HistoryRepository
import repository.BookmarkRepository

/**
 * The TV page, its contents marked as bookmarked or seen from the user's bookmarks and history.
 */
class GetTvContentUseCase(
    private val tvRepository: TvRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository,
) {
    suspend operator fun invoke(): Result<TvComponents> {
        val bookmarks = bookmarkRepository.getBookmarks().map { it.contentId }
        val seen = historyRepository.getListOfHistory().map { it.contentId }
        return tvRepository.getTvContents(bookmarks, seen)
    }
}
