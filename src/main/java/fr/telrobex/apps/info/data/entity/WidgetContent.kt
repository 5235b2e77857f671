/*
 * Immutable widget content record; id defaults to 0 when a caller leaves it out.
 */
package fr.telrobex.apps.info.data.entity

data class WidgetContent(
    val id: Int = 0,
    val contentId: Int,
    val title: String,
    val description: String,
    val pictureUrl: String?,
    val url: String,
    val internalLink: Boolean,
    val secondScreen: Boolean,
    val type: String
)
