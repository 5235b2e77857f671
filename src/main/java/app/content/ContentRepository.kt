package app.content

import app.result.Result
import fr.telrobex.apps.info.data.content.markread.ReadContent
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

/**
 * An article's detail and its read state, as ContentDataRepository serves them.
 */
interface ContentRepository {
    suspend fun getContentDetail(contentId: String): Result<ContentDetailEntity>

    suspend fun markContentAsRead(content: ReadContent)

    suspend fun removeMarkAsReadContentOlderThanGivenTime(time: Long)
}
