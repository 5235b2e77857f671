package fr.telrobex.apps.info.data.entity.contentdetail.response

import md.p_2
import md.u_2

/**
 * Both parts are nullable; extra is var, so replaceable after construction.
 */
@p_2(ignoreUnknown = true)
data class ContentResponse(
    @u_2("content")
    val detail: ContentDetailResponse?,
    @u_2("tags")
    var extra: ExtraDetailResponse?
)
