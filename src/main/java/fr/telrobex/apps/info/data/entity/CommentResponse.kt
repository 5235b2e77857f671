/*
 * Wraps a comment response that holds an optional error and an optional data payload, either of
 * which may be null.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CommentResponse(
    @JsonProperty("error")
    val error: Error? = null,
    @JsonProperty("data")
    val data: Data? = null
)
