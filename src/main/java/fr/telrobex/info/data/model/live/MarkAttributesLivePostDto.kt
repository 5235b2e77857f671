/*
 * Holds the attributes of a content mark as read by Jackson. Unknown JSON keys are ignored, and
 * every field is nullable, so an absent key leaves it null.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key "class" is read into classType, which becomes the link's type in
 * toLinkTransformation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarkAttributesLivePostDto(
    @JsonProperty("textTransform")
    var textTransform: String?,

    /*LIENS*/
    @JsonProperty("href")
    var href: String?,

    @JsonProperty("target")
    var target: String?,

    @JsonProperty("class")
    var classType: String?,

    @JsonProperty("src")
    var src: String?,

    @JsonProperty("allow")
    var allow: String?,

    @JsonProperty("title")
    var title: String?,

    @JsonProperty("width")
    var width: String?,

    @JsonProperty("data-source")
    var dataSource: String?,

    @JsonProperty("data-cy")
    var dataCy: String?,

    @JsonProperty("start")
    var start: Int?,
)
