/*
 * Holds a channel's id, name and description, read from the JSON keys _id, name and description.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and each field defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelItem(
    @JsonProperty("_id")
    var _id: String? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null
) {

}
