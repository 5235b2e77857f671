package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * embedded and internal are Int values, not Boolean, so callers compare numbers. Every field may
 * be null, including the medias list.
 */
@p_2(ignoreUnknown = true)
data class VideoItem(
        @u_2("embedded") val embedded: Int?,
        @u_2("id") val id: Int?,
        @u_2("title") val title: String?,
        @u_2("titleHighlight") val titleHighlight: String?,
        @u_2("description") val description: String?,
        @u_2("urlPage") val urlPage: String?,
        @u_2("firstPublicationDate") val firstPublicationDate: Long?,
        @u_2("lastPublicationDate") val lastPublicationDate: Long?,
        @u_2("threadDisqus") val threadDisqus: String?,
        @u_2("streamID") val streamID: String?,
        @u_2("internal") val internal: Int?,
        @u_2("sharedUrl") val sharedUrl: String?,
        @u_2("url") val url: String?,
        @u_2("medias") val medias: List<ThumbnailContentResponse>?
)
