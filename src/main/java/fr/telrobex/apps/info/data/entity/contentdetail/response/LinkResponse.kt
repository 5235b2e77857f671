/*
 * Holds one link read from JSON by Jackson: an id, the stream address taken from the "url" key,
 * and an integer internal flag.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LinkResponse(
    @param:JsonProperty("id")
    val id: Int?,

    @param:JsonProperty("url")
    val streamUri: String?,

    @param:JsonProperty("internal")
    val isInternal: Int? = 0
)
