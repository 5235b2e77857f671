package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * All fields are nullable. The key "medias" is held as thumbnails, "firstPublicationDate" as
 * publicationDate and "lastPublicationDate" as editionDate. Bullets nest BulletItem entries.
 */
@p_2(ignoreUnknown = true)
data class ContentItemResponse(
        @u_2("type") val type: String?,
        @u_2("listName") val listName: String?,
        @u_2("id") val id: Int?,
        @u_2("title") val title: String?,
        @u_2("description") val description: String?,
        @u_2("sharedUrl") val sharedUrl: String?,
        @u_2("urlPage") val urlPage: String?,
        @u_2("firstPublicationDate") val publicationDate: Long?,
        @u_2("lastPublicationDate") val editionDate: Long?,
        @u_2("url") val url: String?,
        @u_2("medias") val thumbnails : List<ThumbnailContentResponse>?,
        @u_2("bullets") val bullets: List<BulletItem>?,
        @u_2("titleHighlight") val titleHighlight: String?,
        @u_2("internal") val internal: Any?
)
