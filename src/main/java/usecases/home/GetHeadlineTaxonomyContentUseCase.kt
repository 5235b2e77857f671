/*
 * Fetches headline content for a sub-taxonomy path. It first gathers content ids from bookmarks
 * and from history, then hands the path and both id lists to the headline repository and returns
 * its result unchanged.
 */
package usecases.home

import app.feed.HeadlineComponent
import app.result.Result
import history4.HistoryRepository
import app.repository.home.HeadlineV2Repository
import repository.BookmarkRepository

class GetHeadlineTaxonomyContentUseCase(
    private val headlineV2Repository: HeadlineV2Repository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository
) {

    suspend fun execute(
        storyPathSubtaxonomy: String
    ): Result<HeadlineComponent> {
        // Bookmarks are read first and history second, one after the other.
        val bookmarkIds = bookmarkRepository.getBookmarks().map { it.contentId }
        val historyIds = historyRepository.getListOfHistory().map { it.contentId }

        val headlineResult = headlineV2Repository.getHeadlineTaxonomyContents(storyPathSubtaxonomy, bookmarkIds, historyIds)

        return headlineResult
    }
}
