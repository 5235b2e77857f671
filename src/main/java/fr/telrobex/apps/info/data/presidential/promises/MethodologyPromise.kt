/*
 * Holds a methodology entry's id, title and text, each nullable.
 */
package fr.telrobex.apps.info.data.presidential.promises

data class MethodologyPromise(
    val id: String?,
    val title: String?,
    val text: String?
)
