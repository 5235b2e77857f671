package app.radio.usecase

import app.bookmark.BookmarkRepository
import app.radio.RadioRepository
import app.radio.model.RadioContent
import app.result.Result
import history4.HistoryRepository

class GetRadioShowContentUseCase(
    private val radioV2Repository: RadioRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val historyRepository: HistoryRepository,
) {
    suspend fun execute(showId: Int, showName: String): Result<RadioContent> {
        val bookmarks = bookmarkRepository.getBookmarks().map { it.contentId }
        val played = historyRepository.getListOfHistory().map { it.contentId }

        // The show id is sent as the stream id and the show name as the default stream name.
        return radioV2Repository.fetchRadioV2(
            streamId = showId,
            defaultStreamName = showName,
            bookmarks = bookmarks,
            played = played,
        )
    }
}
