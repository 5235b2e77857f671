/*
 * Holds one news item whose type and detail URL are non-null; title, description, shared URL and
 * thumbnail may be null.
 */
package fr.telrobex.apps.info.data.entity.pushAlert

import fr.telrobex.info.domain.model.content.ContentType

data class NewsEntity(
    val id: Int,
    val title: String?,
    var type: ContentType,
    val detailUrl: String,
    val description: String?,
    var sharedUrl: String?,
    var thumbnail: String?,
    var isInternalLink: Boolean
)
