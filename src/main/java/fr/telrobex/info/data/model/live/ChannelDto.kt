/*
 * Holds one channel read from JSON, mapping the keys _id, createdAt and updatedAt to id,
 * creationDate and updateDate.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Dates stay raw strings and are not parsed here; isActive and offerId are the only non-nullable
 * fields.
 */
data class ChannelDto(
    @JsonProperty("_id") val id: String?,
    @JsonProperty("teamId") val teamId: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("type") val type: String?,
    @JsonProperty("config") val config: ChannelConfigDto?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("createdAt") val creationDate: String?,
    @JsonProperty("active") val isActive: Boolean,
    @JsonProperty("offerId") val offerId: String,
    @JsonProperty("updatedAt") val updateDate: String?
)
