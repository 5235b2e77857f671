/*
 * Carries the custom tracking values found under a payload's "xtCustom" key. Each is kept as an
 * optional string, dates and counts included, with no parsing or checking.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are dropped on read. On write, null fields are left out, so an instance with every
 * field null serializes to {}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TrackingCustomDetail(
    @JsonProperty("prov_edito")
    val provEdito: String? = null,
    @JsonProperty("publish_date")
    val publishDate: String? = null,
    @JsonProperty("update_date")
    val updateDate: String? = null,
    @JsonProperty("type_content")
    val contentType: String? = null,
    @JsonProperty("tag")
    val tag: String? = null,
    @JsonProperty("id_content")
    val contentId: String? = null,
    @JsonProperty("maj_content")
    val majContent: String? = null,
    @JsonProperty("nb_caract")
    val nbCaract: String? = null,
    @JsonProperty("nr")
    val nr: String? = null,
)
