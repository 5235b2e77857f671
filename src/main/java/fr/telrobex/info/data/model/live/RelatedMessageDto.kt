package fr.telrobex.info.data.model.live

import md.u_2

/**
 * All three fields are non-null with no defaults; publicationDate stays an unparsed String.
 */
internal data class RelatedMessageDto(
    @u_2("publicationDate") val publicationDate: String,
    @u_2("message") val message: ContentLivePostDto,
    @u_2("author") val author: AuthorDto
)
