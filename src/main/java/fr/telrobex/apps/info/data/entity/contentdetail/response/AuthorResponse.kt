/*
 * Receives author details, such as name, avatar and group labels, when Jackson deserializes JSON.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing, and the null defaults let absent keys leave
 * their fields null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AuthorResponse(
    @JsonProperty("firstname") val firstname: String? = null,
    @JsonProperty("lastname") val lastname: String? = null,
    @JsonProperty("avatar") val avatar: String? = null,
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("group") val group: String? = null,
    @JsonProperty("groupDisplayName") val groupDisplayName: String? = null
)
