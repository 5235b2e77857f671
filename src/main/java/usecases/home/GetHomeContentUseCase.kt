/*
 * Fetches home headline content for a channel, which may be null. It first gathers content ids
 * from bookmarks and from history, then passes all three to the headline repository and returns
 * its result unchanged.
 */
package usecases.home

import app.feed.HeadlineComponent
import app.result.Result
import history4.HistoryRepository
import app.repository.home.HeadlineV2Repository
import repository.BookmarkRepository

class GetHomeContentUseCase(
    private val headlineV2Repository: HeadlineV2Repository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository
) {

    suspend fun execute(channelId: Int?): Result<HeadlineComponent> {
        val bookmarkIds = bookmarkRepository.getBookmarks().map { it.contentId }
        val historyIds = historyRepository.getListOfHistory().map { it.contentId }

        val headlineResult = headlineV2Repository.getHomeContents(channelId, bookmarkIds, historyIds)

        return headlineResult
    }
}
