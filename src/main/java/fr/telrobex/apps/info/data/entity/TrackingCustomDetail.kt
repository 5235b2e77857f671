/*
 * Carries string-valued tracking details under the keys provEdito, publishDate, updateDate,
 * typeContent, tag, idContent, majContent and nbCaract, each defaulting to null.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves every unset property out when serializing, so a detail built with only idContent
 * writes just that one key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TrackingCustomDetail(
    @JsonProperty("provEdito")
    private var provEdito: String? = null,
    @JsonProperty("publishDate")
    private val publishDate: String? = null,
    @JsonProperty("updateDate")
    private val updateDate: String? = null,
    @JsonProperty("typeContent")
    private val typeContent: String? = null,
    @JsonProperty("tag")
    private val tag: String? = null,
    @JsonProperty("idContent")
    private val idContent: String? = null,
    @JsonProperty("majContent")
    private val majContent: String? = null,
    @JsonProperty("nbCaract")
    private val nbCaract: String? = null
)
