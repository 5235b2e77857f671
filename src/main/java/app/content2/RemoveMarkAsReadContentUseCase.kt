/*
 * Asks the repository to drop read marks older than the given time value.
 */
package app.content2

import app.content.ContentRepository

class RemoveMarkAsReadContentUseCase(private val contentRepository: ContentRepository) {

    suspend operator fun invoke(time: Long) {
        contentRepository.removeMarkAsReadContentOlderThanGivenTime(time)
    }
}
