package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * replayJt maps the hyphenated "replay-jt" key and may be null, not just empty.
 */
@p_2(ignoreUnknown = true)
data class JTResponse(
        @u_2("label") val label: String?,
        @u_2("replay-jt") var replayJt: List<ProgramItem>?)
