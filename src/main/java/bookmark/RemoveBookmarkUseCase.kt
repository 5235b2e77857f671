/*
 * Passes a bookmark straight to the repository for deletion, and invoking the object runs execute.
 */
package bookmark

import repository.BookmarkRepository

/**
 * Deletes a saved bookmark.
 */
class RemoveBookmarkUseCase(private val bookmarkRepository: BookmarkRepository) {

    suspend fun execute(bookmark: Bookmark2) = bookmarkRepository.deleteBookmark(bookmark)

    suspend operator fun invoke(bookmark: Bookmark2) = execute(bookmark)
}
