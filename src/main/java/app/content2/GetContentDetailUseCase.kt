/*
 * Fetches one content's detail by id and returns the repository's Result unchanged, including its
 * errors.
 */
package app.content2

import app.content.ContentRepository
import app.result.Result
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

class GetContentDetailUseCase(private val repository: ContentRepository) {

    suspend operator fun invoke(contentId: String): Result<ContentDetailEntity> {
        return repository.getContentDetail(contentId)
    }
}
