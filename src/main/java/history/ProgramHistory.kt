/*
 * Immutable program history record in which only the category type may be null.
 */
package history

import category.ProgramCategory

data class ProgramHistory(
    val id: Int,
    val type: ProgramCategory?,
    val streamUri: String,
    val name: String,
    val url: String,
    val timestamp: Long,
    val image: String
)
