package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * All fields are nullable, so a missing id, date or content stays null here.
 */
@p_2(ignoreUnknown = true)
data class NotificationItemResponse(
    @u_2("id") val id: String?,
    @u_2("date") val date: Long?,
    @u_2("content") val content: ContentNotification?
)
