package fr.telrobex.apps.info.data.entity.settings

import md.p_2
import md.u_2

/**
 * topics may be null as well as empty, so callers check both.
 */
@p_2(ignoreUnknown = true)
data class NotificationTopicsResponse(
    @u_2("customizationItems")
    var topics: List<NotificationTopicItemResponse>?
)
