package fr.telrobex.apps.info.data.entity

import fr.telrobex.apps.info.data.entity.templateContent.ThumbnailContentResponse
import md.p_2
import md.u_2

/**
 * Every field is nullable, so any may be absent; publicationDate and editionDate come from the
 * first and last publication keys.
 */
@p_2(ignoreUnknown = true)
data class ProgramItem(
    @u_2("id") val id: Int?,
    @u_2("title") val title: String?,
    @u_2("titleHighlight") val titleHighlight: String?,
    @u_2("description") val description: String?,
    @u_2("urlPage") val urlPage: String?,
    @u_2("firstPublicationDate") val publicationDate: Long?,
    @u_2("lastPublicationDate") val editionDate: Long?,
    @u_2("streamID") val streamID: String?,
    @u_2("internal") val internal: Int?,
    @u_2("sharedUrl") val sharedUrl: String?,
    @u_2("url") val url: String?,
    @u_2("medias") val thumbnails: List<ThumbnailContentResponse>?,
    @u_2("type") val type: String?
)
