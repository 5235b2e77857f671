/*
 * Holds a page of live messages: the channel, an optional sticky post, topics and publications.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * channel and topics are non-nullable; the paging token and last event id may be null.
 */
data class LiveMessagesResponseDto(
    @JsonProperty("channel") val channel: ChannelDto,
    @JsonProperty("sticky") val sticky: LivePostDto?,
    @JsonProperty("topics") val topics: List<String>,
    @JsonProperty("nextToken") val nextToken: String?,
    @JsonProperty("lastEventId") val lastEventId: String?,
    @JsonProperty("publications") val publications: List<LivePostDto>?
)
