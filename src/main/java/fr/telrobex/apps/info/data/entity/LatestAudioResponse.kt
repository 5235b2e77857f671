package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * replayRadio maps the hyphenated "replay-radio" key; the list may be null, not just empty.
 */
@p_2(ignoreUnknown = true)
data class LatestAudioResponse(
        @u_2("label") val label: String?,
        @u_2("replay-radio") var replayRadio: List<ProgramItem>?)
