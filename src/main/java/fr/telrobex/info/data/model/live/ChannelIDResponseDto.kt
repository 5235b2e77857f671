/*
 * Wraps the channels list of a JSON response.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, and channels stays null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelIDResponseDto(
    @JsonProperty("channels")
    var channels: List<ChannelItem>? = null,
) {

}
