package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * The key "highlights" is held as hightlightsCount. Contents and zoning are var, so they can be
 * reassigned.
 */
@p_2(ignoreUnknown = true)
data class ContentsResponse(
        @u_2("highlights") val hightlightsCount: Int?,
        @u_2("contents") var contents : List<ContentItemResponse>?,
        @u_2("zoning") var zoning : List<ContentItemResponse>?
)
