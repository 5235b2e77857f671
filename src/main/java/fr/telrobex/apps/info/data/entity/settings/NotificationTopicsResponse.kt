/*
 * Wraps the list of customization items parsed from a JSON response.
 */
package fr.telrobex.apps.info.data.entity.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys are ignored; topics is null when the payload carries a null list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationTopicsResponse(
    @JsonProperty("customizationItems")
    var topics: List<NotificationTopicItemResponse>?
)
