package fr.telrobex.apps.info.data.widget.tv

import md.p_2
import md.u_2

/**
 * Both timestamps and the title may be absent; program is required.
 */
@p_2(ignoreUnknown = true)
data class NordeNorResponse(
    @u_2("title")
    val title: String?,
    @u_2("program")
    val program: Program,
    @u_2("broadcast_begin_date")
    val startTimeStamp: Long?,
    @u_2("broadcast_end_date")
    val endTimeStamp: Long?
)
