/*
 * Groups content items under a label, as Jackson decodes them from an event response.
 */
package fr.telrobex.apps.info.data.entity.eventTaxonomy

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse

/**
 * Unknown keys are ignored; contents is a var and can be reassigned after decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventContentsResponse(

        @JsonProperty("label") val label: String?,
        @JsonProperty("contents") var contents: List<ContentItemResponse>?
)
