/*
 * Binds a labelled JSON group of VideoItem entries, skipping unknown keys; videos is a var list.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LatestVideoResponse(
        @JsonProperty("label") val label: String?,
        @JsonProperty("videos") var videos : List<VideoItem>?
)
