package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * The property name url differs from its annotated key, urlThumbnail.
 */
@p_2(ignoreUnknown = true)
data class ThumbnailContentResponse(
        @u_2("urlThumbnail") val url: String?
)
