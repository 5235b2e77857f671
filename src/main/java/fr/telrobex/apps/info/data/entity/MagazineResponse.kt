package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * replayMagazine is a nullable var, so the list can be null or replaced after construction.
 */
@p_2(ignoreUnknown = true)
data class MagazineResponse(
        @u_2("label") val label: String?,
        @u_2("replay-magazine") var replayMagazine: List<ProgramItem>?
)
