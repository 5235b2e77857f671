/*
 * Jackson maps a notifications payload: a label, a reoptin flag read from
 * "display_notification_reoptin", and an item list, all nullable. Unknown keys are ignored.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationsResponse(
    @JsonProperty("label")
    val label: String?,
    @JsonProperty("display_notification_reoptin")
    val reoptin: Int?,
    @JsonProperty("notifications")
    var notifications:List<NotificationItemResponse>?
){

}
