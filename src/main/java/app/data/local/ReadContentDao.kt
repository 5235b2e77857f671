/*
 * Records read contents: a blocking check by id, a suspend insert, and a suspend purge by
 * timestamp.
 */
package app.data.local

import fr.telrobex.apps.info.data.content.markread.ReadContent


interface ReadContentDao {

    fun isRead(contentId: Int): Boolean

    suspend fun insert(readContent: ReadContent)

    suspend fun deleteOlderThan(timeStamp: Long)
}
