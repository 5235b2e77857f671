package fr.telrobex.apps.info.data.entity.settings

import md.p_2
import md.u_2

/**
 * Every field except urlComplete is nullable, so readers must handle missing values.
 */
@p_2(ignoreUnknown = true)
data class NotificationTopicItemResponse(

    @u_2("label")
    val label: String?,

    @u_2("urlComplete")
    val urlComplete: String,

    @u_2("vocal")
    val vocal: String?,

    @u_2("description")
    val description: String?,

    @u_2("isActivated")
    val isActivated: Boolean?
)
