/*
 * Passes a ReadContent record to the repository to be stored as read; it adds no logic of its own.
 */
package app.content2

import app.content.ContentRepository
import fr.telrobex.apps.info.data.content.markread.ReadContent

class MarkContentAsReadUseCase(private val contentRepository: ContentRepository) {

    suspend operator fun invoke(content: ReadContent) {
        contentRepository.markContentAsRead(content)
    }
}
