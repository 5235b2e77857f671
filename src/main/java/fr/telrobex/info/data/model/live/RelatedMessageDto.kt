/*
 * Message linked to a live post, mapped by Jackson from its publication date (kept as raw text),
 * content and author.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonProperty

data class RelatedMessageDto(
    @JsonProperty("publicationDate") val publicationDate: String,
    @JsonProperty("message") val message: ContentLivePostDto,
    @JsonProperty("author") val author: AuthorDto
)
