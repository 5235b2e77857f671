package fr.telrobex.apps.info.data.entity.settings

import md.p_2
import md.u_2

/**
 * Unlike NotificationTopicItemResponse, every field here is non-nullable, including isActivated.
 */
@p_2(ignoreUnknown = true)
data class SportTopicsResponse(
    @u_2("title")
    val title: String,

    @u_2("pushTag")
    val pushTag: String,

    @u_2("accessibilityLabel")
    val accessibilityLabel: String,

    @u_2("isActivated")
    val isActivated: Boolean
)
