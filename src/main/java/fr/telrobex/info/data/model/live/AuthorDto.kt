/*
 * Author of a live entry, parsed by Jackson with unknown keys ignored.
 */
package fr.telrobex.info.data.model.live

import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * avatar carries both annotations, so Gson and Jackson both read it from avatarUrl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AuthorDto(
    @SerializedName("avatarUrl")
    @JsonProperty("avatarUrl")
    val avatar: String?,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("role")
    val role: String?
)
