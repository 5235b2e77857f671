/*
 * Holds one mapped program; id and timestamp stay mutable while the other fields are fixed.
 */
package fr.telrobex.info.data.model.program

data class ProgramEntity(
    var id: Int,
    val type: ProgramTypeEntity? = null,
    val slug: String?= null,
    val name: String?= null,
    val streamUri: String?,
    val url: String,
    var timestamp: Long? = null,
)
