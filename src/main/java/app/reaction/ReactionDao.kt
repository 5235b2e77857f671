/*
 * Suspending store of reaction requests: insert adds one, getAll returns all, deleteAll clears
 * them.
 */
package app.reaction

import fr.telrobex.info.data.model.live.ReactionRequestDto



interface ReactionDao {
    suspend fun getAll(): List<ReactionRequestDto>

    suspend fun insert(reaction: ReactionRequestDto)

    suspend fun deleteAll()
}
