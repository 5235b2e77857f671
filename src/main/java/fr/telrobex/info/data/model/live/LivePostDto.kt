/*
 * Holds one live post decoded from JSON: its channel, string timestamps, message content, related
 * messages and author. Gson and Jackson annotations let either library map JSON keys such as _id
 * and updatedAt onto the Kotlin property names.
 */
package fr.telrobex.info.data.model.live

import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson skips any JSON property with no matching parameter here, rather than failing the whole
 * parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LivePostDto(
        @field:SerializedName("_id") @JsonProperty("_id") val id: String?,
        @JsonProperty("channelId") val channelId: String,
        @JsonProperty("sticky") val isSticky: Boolean,
        @JsonProperty("topics") val topics: List<String>?,
        @field:SerializedName("createdAt") @JsonProperty("createdAt") val creationDate: String?,
        @field:SerializedName("updatedAt") @JsonProperty("updatedAt") val updateDate: String?,
        @JsonProperty("publicationDate") val publicationDate: String,
        @JsonProperty("message") val message: ContentLivePostDto,
        @JsonProperty("relatedMessages") val relatedMessages: List<RelatedMessageDto>?,
        @JsonProperty("publisherId") val publisherId: String,
        @JsonProperty("author") val author: AuthorDto,
        @field:SerializedName("isInstructive") @JsonProperty("isInstructive") val isInstructive: Boolean?
)
