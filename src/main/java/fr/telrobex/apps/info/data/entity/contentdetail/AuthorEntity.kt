/*
 * Author details, with every field nullable, so each may be absent.
 */
package fr.telrobex.apps.info.data.entity.contentdetail

data class AuthorEntity(
    val firstname: String?,
    val lastname: String?,
    val avatar: String?,
    val label: String?,
    val group: String?,
    val groupDisplayName: String?
)
