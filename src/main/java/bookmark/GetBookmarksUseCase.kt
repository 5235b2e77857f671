package bookmark

import kotlinx.coroutines.flow.Flow
import repository.BookmarkRepository

/**
 * The saved bookmarks, emitted again each time they change.
 */
class GetBookmarksUseCase(private val bookmarkRepository: BookmarkRepository) {

    suspend fun execute(): Flow<List<Bookmark2>> = bookmarkRepository.getFlowableBookmarks()

    suspend operator fun invoke(): Flow<List<Bookmark2>> = execute()
}
