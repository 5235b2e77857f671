package fr.telrobex.apps.info.data.widget.tv

import md.p_2
import md.u_2

/**
 * TvNordeNorDataEntity.from uses only the first entry of this list.
 */
@p_2(ignoreUnknown = true)
data class TvNordeNorDataEnvelope(
    @u_2("items")
    val response: List<NordeNorResponse>
)
