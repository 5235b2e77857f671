package bookmark

import app.result.Result
import repository.BookmarkRepository

/**
 * Toggles a content's bookmark: Success(true) once stored, Success(false) once removed, an error
 * when the 50 bookmarks are reached.
 */
class SetBookmarkUseCase(private val bookmarkRepository: BookmarkRepository) {

    suspend fun execute(bookmark: Bookmark2): Result<Boolean> = bookmarkRepository.setBookmark(bookmark)

    suspend operator fun invoke(bookmark: Bookmark2): Result<Boolean> = execute(bookmark)
}
