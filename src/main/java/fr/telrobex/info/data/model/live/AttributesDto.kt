/*
 * Mutable set of attribute values for an embedded item, read mainly through Jackson, which skips
 * JSON keys it does not know.
 */
package fr.telrobex.info.data.model.live

import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable; instagramLink and tiktokLink are named only through Gson's
 * SerializedName, while the rest use Jackson's JsonProperty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributesDto(
    @JsonProperty("src")
    var src: String?,

    @JsonProperty("alt")
    var alt: String?,

    @JsonProperty("title")
    var title: String?,

    @JsonProperty("imageUrl")
    var imageUrl: String?,

    @JsonProperty("articleUrl")
    var articleUrl: String?,

    @JsonProperty("start")
    var start: Int?,

    @SerializedName("data-instgrm-permalink")
    var instagramLink: String?,

    @SerializedName("cite")
    var tiktokLink: String?,

    @JsonProperty("posterUrl")
    var posterUrl: String?,

    @JsonProperty("idSource")
    var idSource: String?
)
