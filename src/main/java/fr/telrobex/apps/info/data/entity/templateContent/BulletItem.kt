package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * Every field is nullable, so readers must handle null. The key "idContent" is held as id, and
 * "lastPublicationDate" as editionDate.
 */
@p_2(ignoreUnknown = true)
data class BulletItem(
        @u_2("type") val type: String?,
        @u_2("title") val title: String?,
        @u_2("titleHighlight") val titleHighlight: String?,
        @u_2("url") val url: String?,
        @u_2("idContent") val id: Int?,
        @u_2("firstPublicationDate") val publicationDate: Long?,
        @u_2("lastPublicationDate") val editionDate: Long?,
        @u_2("urlThumbnail") val urlThumbnail: String?,
        @u_2("internal") val internal: Any?
)
