package fr.telrobex.apps.info.data.entity.contentdetail.response

import md.p_2
import md.u_2

/**
 * id is non-null and defaults to 0, so a missing idContent reads as 0. A missing internal reads as
 * false.
 */
@p_2(ignoreUnknown = true)
data class RelatedContentResponse(

	@u_2("idContent") val id: Int = 0,
	@u_2("title") val title: String? = null,
	@u_2("url") val url: String? = null,
	@u_2("internal") val internalLink: Boolean? = false,
	@u_2("urlThumbnail") val urlThumbnail: String? = null,
    @u_2("type") val type: String? = null,
)
