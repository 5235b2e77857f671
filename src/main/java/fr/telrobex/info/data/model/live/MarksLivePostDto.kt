package fr.telrobex.info.data.model.live

import md.p_2
import md.u_2

/**
 * attrs defaults to null, so a mark can be built from its type alone.
 */
@p_2(ignoreUnknown = true)
internal data class MarksLivePostDto(
    @u_2("type") var type: String,
    @u_2("attrs") var attrs: MarkAttributesLivePostDto? = null
)
