package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * Both properties are private; Kotlin constructor calls that omit showAd get false.
 */
@p_2(ignoreUnknown = true)
data class ExtraDetail(
        @u_2("counter") private var tracking: TrackingDetail,
        @u_2("showAd") private var isAdvertisingEnabled: Boolean = false)
