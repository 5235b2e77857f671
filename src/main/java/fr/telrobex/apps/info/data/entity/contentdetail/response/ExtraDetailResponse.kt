package fr.telrobex.apps.info.data.entity.contentdetail.response

import md.p_2
import md.u_2

/**
 * isAdvertisingEnabled defaults to false when a constructor call omits it.
 */
@p_2(ignoreUnknown = true)
data class ExtraDetailResponse (
    @u_2("counter")
    val tracking: TrackingDetailResponse?,
    @u_2("showAd")
    val isAdvertisingEnabled: Boolean? = false
)
