/*
 * Holds a thematic's name and id, either of which may be null.
 */
package fr.telrobex.apps.info.data.presidential.promises

data class Thematic(
    val name: String?,
    val id: String?,
)
