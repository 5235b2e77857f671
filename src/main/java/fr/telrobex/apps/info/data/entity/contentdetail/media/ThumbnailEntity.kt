package fr.telrobex.apps.info.data.entity.contentdetail.media

/**
 * isDisclaimed is the only field here that is never null.
 */
data class ThumbnailEntity(
    val url: String?,
    val description: String?,
    val copyright: String?,
    val isDisclaimed: Boolean
)
