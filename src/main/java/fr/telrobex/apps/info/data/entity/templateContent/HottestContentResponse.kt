/*
 * Binds a labelled JSON group of ContentItemResponse entries; unknown keys are ignored and
 * contents stays reassignable.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HottestContentResponse(
        @JsonProperty("label") val label: String?,
        @JsonProperty("contents") var contents : List<ContentItemResponse>?
)
