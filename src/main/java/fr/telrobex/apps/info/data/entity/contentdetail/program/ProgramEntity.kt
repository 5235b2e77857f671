/*
 * Program record that Mapping turns into a ProgramHistory; only streamUri and url have no
 * defaults.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.program

import fr.telrobex.apps.info.data.content.program.ProgramTypeEntity

data class ProgramEntity(
    var id: Int,
    val type: ProgramTypeEntity? = null,
    val slug: String? = null,
    val name: String? = null,
    val streamUri: String?,
    val url: String,
    var timestamp: Long? = null
)
