/*
 * Models one node of a post's rich-text tree, with type, optional text, marks, attributes and
 * child nodes of this same type.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored; type is the only non-nullable field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentLivePostDto(
    @JsonProperty("type")
    var type: String,
    @JsonProperty("content")
    var content: List<ContentLivePostDto>?,
    @JsonProperty("marks")
    var marks: List<MarksLivePostDto>?,
    @JsonProperty("attrs")
    var attrs: AttributesDto? = null,
    @JsonProperty("text")
    var text: String?
) {

}
